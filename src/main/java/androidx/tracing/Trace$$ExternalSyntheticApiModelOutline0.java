/*
 * Static helpers with no shared state, each wrapping one platform constructor or method call. They
 * build ad measurement web source and trigger registration builders, a topics request builder, a
 * web tracing config builder and a WebMessage, or forward attribute saving to a RecyclerView or
 * ViewPager2. Callers get the new object back and configure it themselves; nothing is kept between
 * calls.
 */
package androidx.tracing;

import android.adservices.measurement.WebSourceRegistrationRequest;
import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.adservices.topics.GetTopicsRequest;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.TracingConfig;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public final class Trace$$ExternalSyntheticApiModelOutline0 {

  /**
   * Does no checking of its own: the list and Uri reach the builder exactly as given.
   */
  public static WebSourceRegistrationRequest.Builder m(List list, Uri uri) {
    return new WebSourceRegistrationRequest.Builder(list, uri);
  }

  public static WebTriggerRegistrationRequest.Builder m_2(
      List list,
      Uri uri) {
    return new WebTriggerRegistrationRequest.Builder(list, uri);
  }

  public static GetTopicsRequest.Builder m() {
    return new GetTopicsRequest.Builder();
  }

  public static TracingConfig.Builder m_3() {
    return new TracingConfig.Builder();
  }

  /**
   * The message is only constructed and returned, not posted to any port.
   */
  public static WebMessage m(String data, WebMessagePort[] ports) {
    return new WebMessage(data, ports);
  }

  // Empty stub.
  public static void m_4() {
  }

  /**
   * Forwards all six arguments after the view unchanged and in the same order, so the view can
   * record the attribute and style sources of its values; returns nothing.
   */
  public static void m(
      RecyclerView view,
      Context context,
      int[] styleable,
      AttributeSet attrs,
      TypedArray t,
      int defStyleAttr,
      int defStyleRes
  ) {
    view.saveAttributeDataForStyleable(context, styleable, attrs, t, defStyleAttr, defStyleRes);
  }

  /**
   * Same pass-through as the RecyclerView overload, for a ViewPager2.
   */
  public static void m(
      ViewPager2 pager,
      Context context,
      int[] styleable,
      AttributeSet attrs,
      TypedArray t,
      int defStyleAttr,
      int defStyleRes
  ) {
    pager.saveAttributeDataForStyleable(context, styleable, attrs, t, defStyleAttr, defStyleRes);
  }

  // Empty stubs.
  public static void m$1() {
  }

  public static void m$2() {
  }

  public static void m$3() {
  }
}
