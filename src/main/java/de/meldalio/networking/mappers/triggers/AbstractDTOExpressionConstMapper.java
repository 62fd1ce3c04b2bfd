/*
 * Base for expression mappers whose values carry ConstValue payloads. It adds the constValue and
 * relationalOperator keys and a ConstValueMapper, and it requires subclasses to convert one
 * ConstValue to and from its JSON object.
 */
package de.meldalio.networking.mappers.triggers;

import de.meldalio.networking.mappers.constValues.ConstValueMapper;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.Expression;

import java.util.Map;

import org.json.JSONObject;

abstract class AbstractDTOExpressionConstMapper<T extends Expression> extends AbstractDTOExpressionMapper<T> {

    static final String         CONST_VALUE         = "constValue";
    static final String         RELATIONAL_OPERATOR = "relationalOperator";
    /**
     * Built in the constructor, so each mapper instance has its own converter.
     */
    final ConstValueMapper constValueMapper;

    AbstractDTOExpressionConstMapper() {
        super();
        constValueMapper = new ConstValueMapper();
    }

    abstract ConstValue       mapConstValueFromDTO(final JSONObject levelJSON);

    abstract Map<String, Object> mapDTOFromConstValue(final ConstValue levelConst);

}
