/*
 * An AppBarLayout behavior that can block dragging the app bar directly and can cut short a fling
 * when a new nested scroll starts. The constructor that takes attributes swaps the base behavior's
 * OverScroller, found by reflection, for one this class owns. onNestedPreScroll can then check and
 * abort the same animation the base class drives. Nested flings are also stopped once the bar's
 * offset is 0. Touch events pass through handleTouchEvent to the base behavior unchanged.
 */
package com.allalix.hfs.fudao.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class CustomBehavior extends AppBarLayout.Behavior {


    private OverScroller scroller;
    /**
     * Vetoes every drag. setDragEnabled(false) installs it, and setting the callback back to null
     * restores the base behavior's default drag rule.
     */
    private DragCallback dragCallback = new DragCallback( ) {
        @Override
        public boolean canDrag( @NonNull AppBarLayout appBarLayout ) {
            return false;
        }
    };

    @Override
    public boolean onTouchEvent( CoordinatorLayout parent, AppBarLayout child, MotionEvent ev ) {
        return handleTouchEvent( parent, child, ev );
    }

    public CustomBehavior() {
        super( );
    }

    public CustomBehavior( Context context, AttributeSet attr ) {
        super( context, attr );
        // Only this constructor creates the scroller, so with the no-arg constructor the scroller
        // stays null and onNestedPreScroll skips it.
        scroller = new OverScroller( context );
        replaceScroller( );
    }

    /**
     * 禁止滑动
     * 仅隐藏和恢复
     */
    public void setDragEnabled( boolean enable ) {
        setDragCallback( enable ? null : dragCallback );
    }

    // 通过反射把父类中的 OverScroller 替换成自己的实例
    private void replaceScroller( ) {
        try {
            Field f = findScrollerField( );
            if( f != null ) {
                f.setAccessible( true );
                f.set( this, scroller );
            }
        } catch( Exception e ) {
        }
    }

    /**
     * Starts at the direct superclass, so this class's own scroller field is never matched.
     * Returns the first declared field whose type accepts the scroller instance. Because
     * isInstance(null) is false, the search returns null while scroller is unset.
     */
    private Field findScrollerField( ) {
        Class supCls = this.getClass( );
        while( supCls.getSuperclass( ) != null ) {
            supCls = supCls.getSuperclass( );

            Field[] fields = supCls.getDeclaredFields( );
            for( Field f : fields ) {
                if( f.getType( ).isInstance( scroller ) ) {
                    return f;
                }
            }
        }
        return null;
    }

    @Override
    public void onNestedPreScroll( CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type ) {
        // computeScrollOffset stays true while an animation is unfinished. Aborting here halts the
        // base class's fling only if the reflective swap succeeded.
        if( scroller != null && scroller.computeScrollOffset( ) ) {
            scroller.abortAnimation( );
        }
        // TYPE_NON_TOUCH marks fling-driven nested scrolling. At offset 0 the target's fling is
        // stopped before the base handling runs.
        if( type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset( ) == 0 ) {
            ViewCompat.stopNestedScroll( target, type );
        }
        super.onNestedPreScroll( coordinatorLayout, child, target, dx, dy, consumed, type );
    }

    /**
     * onTouchEvent routes here, and this passes the event straight to the base behavior's own
     * touch handling.
     */
    public boolean handleTouchEvent( CoordinatorLayout parent, final AppBarLayout child, MotionEvent ev ) {
        return super.onTouchEvent( parent, child, ev );
    }
}
