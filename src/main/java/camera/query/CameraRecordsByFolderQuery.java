/*
 * Builds a query for all camera_records rows in one camera_folder, newest date first, with the
 * folder bound to its single placeholder.
 */
package camera.query;

import sqlstatements.SqlStatement;

public class CameraRecordsByFolderQuery extends SqlStatement {


    private String cameraFolder;

    public CameraRecordsByFolderQuery(String cameraFolder) {
        this.cameraFolder = cameraFolder;
    }

    @Override
    public String[] getArgs() {
        // Unlike the cameraId query, a null folder still comes back inside a one-element array.
        return new String[]{cameraFolder};
    }

    @Override
    public String getSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * ");
        sb.append(" FROM camera_records CR");
        sb.append(" WHERE CR.camera_folder = ?");

        sb.append(" ORDER BY CR.date DESC");

        return sb.toString();
    }
}
