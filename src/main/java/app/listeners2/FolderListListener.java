/*
 * Callback that receives the updated list of folder names.
 */
package app.listeners2;

import java.util.List;

public interface FolderListListener {

    void onFoldersChanged(List<String> names);
}
