/*
 * Public static factory for HeatingItemMapper, whose constructor is package-private.
 */
package app.automation.items;

import android.content.Context;

import app.automation2.MessageItemBuilder;


public final class HeatingItemMapperFactory {

  public static HeatingItemMapper newInstance(MessageItemBuilder messageMapper, Context context) {
    return new HeatingItemMapper(messageMapper, context);
  }
}
