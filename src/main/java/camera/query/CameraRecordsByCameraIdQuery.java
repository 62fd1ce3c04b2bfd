/*
 * Builds a query for all camera_records rows of one camera, newest date first, with the id bound
 * to its single placeholder.
 */
package camera.query;

import sqlstatements.SqlStatement;

public class CameraRecordsByCameraIdQuery extends SqlStatement {


    private String cameraId;

    public CameraRecordsByCameraIdQuery(String cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public String[] getArgs() {
        // A null id gives null instead of an array, although the SQL still has one placeholder.
        if (cameraId == null) {
            return null;
        }

        return new String[]{cameraId};
    }

    @Override
    public String getSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * ");
        sb.append(" FROM camera_records CR");
        sb.append(" WHERE CR.cameraId = ?");

        sb.append(" ORDER BY CR.date DESC");

        return sb.toString();
    }
}
