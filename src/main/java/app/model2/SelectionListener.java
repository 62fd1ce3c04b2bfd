/*
 * Receives the included and excluded settings when the selection or its order changes; being
 * Serializable, it can be stored inside serialized objects.
 */
package app.model2;

import app.home.model.AnnounciatorSetting;

import java.io.Serializable;
import java.util.List;

public interface SelectionListener extends Serializable {

    void onSelectionChanged(List<AnnounciatorSetting> included, List<AnnounciatorSetting> excluded);

    void onOrderChanged(List<AnnounciatorSetting> included, List<AnnounciatorSetting> excluded);
}
