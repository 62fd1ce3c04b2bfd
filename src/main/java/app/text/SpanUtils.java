/*
 * Replaces a span: removes spans of the new span's class whose start, end and flags all match,
 * then sets the new one. Same-class spans with other bounds or flags stay.
 */
package app.text;

import android.text.Spannable;

public final class SpanUtils
{
   public static void replaceSpan (Spannable spannable, Object newSpan, int start, int end, int flags)
   {
      // getSpans returns every span of this class that overlaps the range, so the check below
      // narrows it to exact matches.
      Object[] spans = spannable.getSpans(start, end, newSpan.getClass());

      for (Object span : spans)
      {
         if (spannable.getSpanStart(span) == start
             && spannable.getSpanEnd(span) == end
             && spannable.getSpanFlags(span) == flags)
         {
            spannable.removeSpan(span);
         }
      }

      spannable.setSpan(newSpan, start, end, flags);
   }
}
