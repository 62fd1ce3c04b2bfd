/*
 * Creates, lists and edits folders through backend commands sent with the inherited makeCall.
 * addNewFolder and listAllFolders unwrap a nested result.result reply and turn org.json parse
 * errors into BackendException. addNewFolder also checks hasError and throws with the reply's
 * state. setFolderProperties flattens FolderEntry objects into id/type maps and ignores the reply.
 */
package de.meldalio.networking;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.meldalio.networking.beans.FolderEntry;
import de.meldalio.networking.beans.FolderItem;
import de.meldalio.networking.exceptions.BackendException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class FolderClient extends BaseClient {

    private static final Logger LOGGER = LoggerFactory.getLogger(ScenesClient.class);

    FolderClient(final MobileClient theClient) {
        super(theClient);
    }

    String addNewFolder(final String theFolderName) throws BackendException {
        try {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("command", "addNewFolder");
            parameters.put("folderName", theFolderName);

            JSONObject json = makeCall(parameters, false);
            // result is read before the error check, so a reply that lacks it fails as JSON Error
            // rather than with its state.
            JSONObject folderJson = json.getJSONObject("result");

            if (hasError(json)) {
                LOGGER.debug("Add folder failed {}", json);
                // The state field becomes the exception message. If the reply has no state,
                // getString throws JSONException, which the catch below rewraps as JSON Error.
                throw new BackendException(json.getString("state"));
            } else {
                if (folderJson.has("result")) {
                    return folderJson.getJSONObject("result").getString("id");
                } else {
                    // A success reply without an inner result yields null, not an exception, so
                    // callers must handle a null id.
                    return null;
                }
            }
        } catch (JSONException e) {
            throw new BackendException("JSON Error", e);
        }
    }

    List<FolderItem> listAllFolders() throws BackendException {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("command", "listFolders");

        JSONObject json = makeCall(parameters, false);
        // Starts empty, so a missing result or folders key returns an empty list instead of
        // failing.
        List<FolderItem> folderList = new ArrayList<>();
        try {
            JSONObject folderJson = json.getJSONObject("result");

            if (folderJson.has("result")) {
                folderJson = folderJson.getJSONObject("result");
                if (folderJson.has("folders")) {
                    JSONArray folderListJson = folderJson.getJSONArray("folders");

                    // The anonymous TypeToken subclass keeps the generic List<FolderItem> type at
                    // runtime, so Gson builds FolderItem elements rather than plain maps.
                    Type listType = new TypeToken<List<FolderItem>>() {
                    }.getType();

                    // The array is turned back into a string and parsed by Gson in one pass;
                    // fields that FolderItem does not declare are dropped.
                    folderList = new Gson().fromJson(folderListJson.toString(), listType);
                }
            }
            return folderList;
        } catch (JSONException e) {
            throw new BackendException("JSON Error", e);
        }
    }

    void setFolderProperties(final String theFolderId, final String theFolderName,
                             final String theOrderingCriteria, final List<FolderEntry> theFolderEntryList)
            throws BackendException {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("command", "setFolderProperties");
        parameters.put("folderId", theFolderId);
        parameters.put("folderName", theFolderName);
        parameters.put("orderingCriteria", theOrderingCriteria);

        // Each entry is sent as an object with id and type
        List<Map<String, String>> entries = new ArrayList<>();

        // A null list throws NullPointerException here before any request is sent; an empty list
        // sends an empty entries array.
        for (FolderEntry folderEntry : theFolderEntryList) {
            Map<String, String> entryItem = new HashMap<>();
            entryItem.put("id", folderEntry.getId());
            entryItem.put("type", folderEntry.getType());
            entries.add(entryItem);
        }
        parameters.put("entries", entries);

        makeCall(parameters, false);
    }

}
