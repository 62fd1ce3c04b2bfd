/*
 * Maps camera expressions, encoding the three-way cameraState as two boolean keys in the DTO. On
 * write, RECORD becomes isCameraRecording and every other state becomes isCameraOn. On read, the
 * pair is decoded back into a state. The device id and type pass through as strings.
 */
package de.meldalio.networking.mappers.triggers;

import de.meldalio.networking.beans.CameraExpression;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.Expression;

import java.util.Map;

import org.json.JSONObject;

public final class CameraDTOExpressionMapper extends AbstractDTOExpressionMapper<CameraExpression> {

    private static final String     CAMERA_EXPRESSION       = "cameraExpression";
    private static final String     IS_CAMERA_ON            = "isCameraOn";
    private static final String     IS_CAMERA_RECORDING     = "isCameraRecording";

    @Override
    public void mapDTOFromExpression(final Map<String, Object> bodyParameters, final Expression expression) {
        // The cast fails with ClassCastException for any other Expression;
        // shouldBuildExpression(Expression) is the matching check.
        final CameraExpression cameraExpression = (CameraExpression) expression;
        bodyParameters.put(EXPRESSION_TYPE, CAMERA_EXPRESSION);
        bodyParameters.put(DEVICE_ID, cameraExpression.getDeviceId());
        bodyParameters.put(DEVICE_TYPE, cameraExpression.getDeviceType());

        final ConstValue.CameraValueEnum cameraState = cameraExpression.getCameraState();
        // Only one of the two keys is ever written. RECORD gives isCameraRecording true, ON gives
        // isCameraOn true, and OFF gives isCameraOn false. A null state also reaches the else
        // branch and writes isCameraOn false, so it reads back as OFF.
        if (cameraState == ConstValue.CameraValueEnum.RECORD) {
            bodyParameters.put(IS_CAMERA_RECORDING, Boolean.TRUE);
        } else {
            bodyParameters.put(IS_CAMERA_ON, cameraState == ConstValue.CameraValueEnum.ON);
        }
    }

    @Override
    public boolean shouldBuildExpression(final String expressionType) {
        return CAMERA_EXPRESSION.equals(expressionType);
    }

   /**
    * The read mirrors the write: isCameraRecording true yields RECORD and takes priority over
    * isCameraOn.
    */
   @Override
    public CameraExpression mapExpressionFromDTO(final JSONObject values) {

        final CameraExpression result = new CameraExpression();
        // The tag is fixed here, independent of the input's expressionType.
        result.setExpressionType(CAMERA_EXPRESSION);

        if (parser.isJsonValid(values, DEVICE_ID, parser::isString)) {
            result.setDeviceId(values.getString(DEVICE_ID));
        }
        if (parser.isJsonValid(values, DEVICE_TYPE, parser::isString)) {
            result.setDeviceType(values.getString(DEVICE_TYPE));
        }
        // A false isCameraRecording falls through to isCameraOn, so isCameraRecording false with
        // isCameraOn true yields ON.
        if (parser.isJsonValid(values, IS_CAMERA_RECORDING, parser::isBoolean) && values.getBoolean(IS_CAMERA_RECORDING)) {
            result.setCameraState(ConstValue.CameraValueEnum.RECORD);
        } else {
            // Without isCameraOn as a boolean, cameraState stays unset.
            if (parser.isJsonValid(values, IS_CAMERA_ON, parser::isBoolean)) {
                result.setCameraState(values.getBoolean(IS_CAMERA_ON) ? ConstValue.CameraValueEnum.ON : ConstValue.CameraValueEnum.OFF);
            }
        }
    
        return result;
    }

    @Override
    public boolean shouldBuildExpression(Expression expressionType) {
        return (expressionType instanceof CameraExpression);
    }


}
