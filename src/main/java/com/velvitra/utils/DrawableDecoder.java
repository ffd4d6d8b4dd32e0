/*
 * Turns a Base64 string holding compiled binary drawable XML into a Drawable. The bytes are
 * wrapped in the platform's hidden XmlBlock class by reflection, its parser is moved to the root
 * element, and the platform inflates the drawable from there. Any failure is printed and yields
 * null.
 */
package com.velvitra.utils;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Xml;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;


public class DrawableDecoder {
  public static Drawable decodeXmlDrawable(Resources resources, String encodedData) {
    try {
      byte[] data = Base64.decode(encodedData, Base64.DEFAULT);

      // Compiled binary XML is wrapped in the hidden XmlBlock class to obtain a parser
      Class<?> clazz = Class.forName("android.content.res.XmlBlock");
      Constructor<?> constructor = clazz.getDeclaredConstructor(byte[].class);
      constructor.setAccessible(true);

      Object xmlBlock = constructor.newInstance(data);

      Method newParser = clazz.getDeclaredMethod("newParser");
      XmlResourceParser parser = (XmlResourceParser) newParser.invoke(xmlBlock);

      AttributeSet attrs = Xml.asAttributeSet(parser);

      int type;
      // Skips leading events such as the document start, so the parser sits on the root tag that
      // createFromXmlInner expects.
      while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
      }

      if (type != XmlPullParser.START_TAG) {
        throw new XmlPullParserException("No start tag found");
      }

      Drawable drawable = Drawable.createFromXmlInner(resources, parser, attrs, null);

      return drawable;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }
}
