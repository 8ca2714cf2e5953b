/*
 * Robolectric tests of the drawing and runtime helpers. ShadowPainter's geometry and gradients are
 * read from a canvas that records each call. The tests also cover how CoroutineContext.plus
 * replaces keys and orders elements, the boxed classes from javaObjectType, and
 * CollectionToArray's handling of collections whose size disagrees with their iterator. Small
 * Element and Outer classes give contexts with chosen keys, with Outer carrying the interceptor
 * key.
 */
package com.zalratix.mvconsten;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import app.shadow.ShadowPainter;

import c.m.ContinuationInterceptor;
import c.m.CoroutineContext;
import c.m.EmptyCoroutineContext;
import c.n.JvmClassMappingKt;
import c.n.d.CollectionToArray;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Reflection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
  /** A canvas that keeps what it is asked to draw, and the shader of each shadow. */
  private static final class Recording extends Canvas {
    final List<RectF> shapes = new ArrayList<>();
    final List<Shader> shaders = new ArrayList<>();
    int paths;

    @Override
    public void drawRect(RectF rect, Paint paint) {
      // A copy keeps the record intact if the painter reuses the same object.
      shapes.add(new RectF(rect));
      shaders.add(paint.getShader());
    }

    @Override
    public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
      shapes.add(new RectF(oval));
      shaders.add(paint.getShader());
    }

    @Override
    public void drawPath(Path path, Paint paint) {
      // Paths are only counted, and the tests check this count alone.
      paths++;
    }
  }

  @Test
  public void shadowPainterPaintsRectAndArcShadowsWithGradients() {
    ShadowPainter painter = new ShadowPainter(Color.BLUE);
    // The given colour comes back at alpha 68.
    assertEquals(Color.argb(68, 0, 0, 255), painter.getShadowPaint().getColor());
    Recording canvas = new Recording();

    painter.drawRectShadow(canvas, new Matrix(), new RectF(0, 50, 50, 90), 10);
    // With radius 10, the shadow extends the rect upward by 10: top 50 becomes 40 and the other
    // edges stay.
    assertEquals(new RectF(0, 40, 50, 90), canvas.shapes.get(0));
    assertTrue(canvas.shaders.get(0) instanceof LinearGradient);

    // A clockwise arc grows by the radius and keeps its wedge clear.
    painter.drawArcShadow(canvas, new Matrix(), new RectF(60, 0, 100, 40), 10, 0, 90);
    // Bounds 60 to 100 by 0 to 40 grow by 10 on every side, to 50 to 110 by -10 to 50, and one
    // path is drawn.
    assertEquals(new RectF(50, -10, 110, 50), canvas.shapes.get(1));
    assertTrue(canvas.shaders.get(1) instanceof RadialGradient);
    assertEquals(1, canvas.paths);
    // An anticlockwise arc keeps its bounds; an empty one draws nothing.
    painter.drawArcShadow(canvas, new Matrix(), new RectF(0, 0, 40, 40), 10, 0, -90);
    assertEquals(new RectF(0, 0, 40, 40), canvas.shapes.get(2));
    painter.drawArcShadow(canvas, new Matrix(), new RectF(5, 5, 5, 5), 10, 0, -90);
    // The zero-size rect adds neither a shape nor a path.
    assertEquals(3, canvas.shapes.size());
    assertEquals(1, canvas.paths);
  }

  /** An element with a key of its own, or ContinuationInterceptor's key for an interceptor. */
  private static class Element implements CoroutineContext.Element {
    private final CoroutineContext.Key<?> key;

    Element(CoroutineContext.Key<?> key) {
      this.key = key;
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
      return key;
    }
  }

  private static final class Outer extends Element implements ContinuationInterceptor {
    Outer() {
      // The companion key makes plus treat this element as the interceptor.
      super(ContinuationInterceptor.Companion);
    }
  }

  private static List<CoroutineContext.Element> elements(CoroutineContext context) {
    // fold passes elements from oldest to newest, so the list keeps that order.
    return context.fold(new ArrayList<>(), (list, element) -> {
      list.add(element);
      return list;
    });
  }

  @Test
  public void contextsReplaceSameKeysKeepTheInterceptorOutermostAndDropTheEmptyOne() {
    CoroutineContext.Key<Element> keyA = new CoroutineContext.Key<Element>() {};
    CoroutineContext.Key<Element> keyB = new CoroutineContext.Key<Element>() {};
    Element a1 = new Element(keyA);
    Element a2 = new Element(keyA);
    Element b = new Element(keyB);
    Outer outer = new Outer();

    // Trace: a1 plus b gives a1,b. Adding outer gives a1,b,outer. Adding a2 removes a1, lifts
    // outer off, joins b with a2 and puts outer back outside, giving b,a2,outer.
    CoroutineContext context = a1.plus(b).plus(outer).plus(a2);
    assertEquals(Arrays.asList(b, a2, outer), elements(context));
    assertSame(a2, context.get(keyA));
    assertSame(outer, context.get(ContinuationInterceptor.Companion));
    // Removing keyA drops a2 and keeps outer outermost.
    assertEquals(Arrays.asList(b, outer), elements(context.minusKey(keyA)));
    // Adding the empty context returns the same instance, and adding b to the empty context
    // returns b itself.
    assertSame(context, context.plus(EmptyCoroutineContext.INSTANCE));
    assertSame(b, EmptyCoroutineContext.INSTANCE.plus(b));
  }

  @Test
  public void kotlinClassesGiveBoxedJavaClasses() {
    // int maps to its boxed Integer, while String comes back unchanged.
    assertEquals(Integer.class, JvmClassMappingKt.javaObjectType(Reflection.getOrCreateKotlinClass(int.class)));
    assertEquals(String.class, JvmClassMappingKt.javaObjectType(Reflection.getOrCreateKotlinClass(String.class)));
  }

  /** A collection whose size disagrees with what its iterator yields. */
  private static Collection<Object> claiming(int size, Object... items) {
    // The iterator yields the items, while size reports the given number regardless of them.
    return new AbstractCollection<Object>() {
      @Override
      public Iterator<Object> iterator() {
        return Arrays.asList(items).iterator();
      }

      @Override
      public int size() {
        return size;
      }
    };
  }

  @Test
  public void collectionsBecomeArraysAsTheirIteratorsYield() {
    assertArrayEquals(new Object[] {1, 2}, CollectionToArray.toArray(Arrays.asList(1, 2)));
    // A nonzero size with nothing to iterate gives the same shared empty array as an empty list.
    assertSame(CollectionToArray.toArray(Collections.emptyList()), CollectionToArray.toArray(claiming(2)));
    // The collection claims 3 elements but yields 2, so the array is trimmed to 2.
    assertArrayEquals(new Object[] {1, 2}, CollectionToArray.toArray(claiming(3, 1, 2)));
    // The collection claims 1 element but yields 3. The array grows from 1 to (1*3+1)>>>1 = 2,
    // then to (2*3+1)>>>1 = 3, and the copy ends at exactly 3.
    assertArrayEquals(new Object[] {1, 2, 3}, CollectionToArray.toArray(claiming(1, 1, 2, 3)));

    String[] room = {"p", "q", "r", "s"};
    assertSame(room, CollectionToArray.toArray(Arrays.asList("x", "y"), room));
    // The caller's array holds both elements, a null at index 2 marks the end, and "s" is left as
    // it was.
    assertArrayEquals(new Object[] {"x", "y", null, "s"}, room);
    Object[] grown = CollectionToArray.toArray(Arrays.asList("x", "y"), new String[1]);
    // An array too small for the elements is replaced by a new one of its own String component
    // type.
    assertEquals(String[].class, grown.getClass());
    assertArrayEquals(new Object[] {"x", "y"}, grown);
  }
}
