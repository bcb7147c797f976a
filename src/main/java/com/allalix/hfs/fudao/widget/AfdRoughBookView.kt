/*
 * Turns touch gestures into freehand strokes and draws them into an offscreen bitmap, which onDraw
 * copies to the screen. Each finished stroke is stored as a copy of its path and paint in an undo
 * list. Undo and redo move entries between that list and a redo list, and redraw then replays the
 * undo list onto a cleared bitmap. The bitmap is created on the first touch down, so redraw,
 * clearAll and saveToFile leave the image alone until then. Each change to the history is reported
 * to an optional Callback, and saveToFile writes a PNG off the main thread.
 */
package com.allalix.hfs.fudao.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Xfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.io.File
import java.io.FileOutputStream
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

@SuppressLint("ResourceType")
class AfdRoughBookView : View {


    enum class Mode {
        DRAW,
        ERASER
    }

    private var cacheBitmap: Bitmap? = null
    private var cacheCanvas: Canvas? = null
    private var currentPath: Path? = null

    //画笔
    private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private var strokeWidth = 3f
    private var eraserWidth = 6f
    private var mode: Mode = Mode.DRAW
    private var previousX: Float = 0.toFloat()
    private var previousY: Float = 0.toFloat()
    private var eraserXfermode: Xfermode? = null

    /**
     * Entries are in drawing order, oldest first. Both lists are created on first use, so null
     * means nothing has been committed or undone yet.
     */
    private var undoStack: MutableList<DrawingInfo>? = null
    private var redoStack: MutableList<DrawingInfo>? = null

    /**
     * Once the undo list holds this many strokes, each new commit drops the oldest one.
     */
    private val maxHistorySize = 1000

    /**
     * True while at least one stroke is in the undo list. In eraser mode a stroke is neither drawn
     * nor stored while this is false.
     */
    private var hasContent: Boolean = false

    private var callback: Callback? = null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setDrawingCacheEnabled(true)
        paint.style = Paint.Style.STROKE
        paint.isFilterBitmap = true
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        strokeWidth = 3f
        eraserWidth = 6f
        paint.strokeWidth = strokeWidth
        paint.color = Color.BLACK
        eraserXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * Uses the view's current width and height, so it needs the view to be laid out already. The
     * bitmap keeps that size until it is set to null and a later touch recreates it.
     */
    private fun initCacheCanvas() {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        cacheCanvas = Canvas(bitmap)
        cacheCanvas!!.drawColor(Color.parseColor("#00FFFFFF"))
        cacheBitmap = bitmap
    }

    /**
     * Rebuilds the image from the history alone: it clears to transparent and replays each stroke
     * in the undo list, oldest first, so undone strokes disappear and redone ones come back.
     */
    private fun redraw() {
        if (cacheBitmap == null) return
        undoStack?.let {
            cacheBitmap!!.eraseColor(Color.TRANSPARENT)
            for (drawingInfo in it) {
                drawingInfo.draw(cacheCanvas)
            }
            invalidate()
        }
    }

    fun canRedo(): Boolean {
        return if (redoStack != null) {
            redoStack!!.size > 0
        } else false
    }

    fun canUndo(): Boolean {
        return if (undoStack != null) {
            undoStack!!.size > 0
        } else false
    }

    /**
     * Takes the most recently undone stroke from the end of the redo list and appends it back onto
     * the undo list before replaying.
     */
    fun redo() {
        val redoSize = redoStack?.size ?: 0

        if (redoSize > 0) {
            val infoToRedo = redoStack!!.removeAt(redoSize - 1)
            undoStack!!.add(infoToRedo)
            hasContent = true
            redraw()
            callback?.onStateChanged(canRedo(), canUndo(), (canUndo() || canRedo()), canUndo())
        }
    }

    /**
     * Moves the newest stroke to the redo list. When it was the only stroke (undoSize 1), the
     * canvas is now empty, so hasContent is cleared.
     */
    fun undo() {
        val undoSize = undoStack?.size ?: 0
        if (undoSize > 0) {
            val infoToRedo = undoStack!!.removeAt(undoSize - 1)
            if (null == redoStack) {
                redoStack = ArrayList(maxHistorySize)
            }
            if (undoSize == 1) {
                hasContent = false
            }
            redoStack!!.add(infoToRedo)
            redraw()
            callback?.onStateChanged(canRedo(), canUndo(), (canUndo() || canRedo()), canUndo())
        }
    }

    /**
     * Acts only once the bitmap exists. Both lists are emptied, so neither undo nor redo can bring
     * the cleared strokes back.
     */
    fun clearAll() {
        if (cacheBitmap != null) {
            undoStack?.clear()
            redoStack?.clear()
            hasContent = false
            cacheBitmap!!.eraseColor(Color.TRANSPARENT)
            invalidate()
            callback?.onStateChanged(canRedo(), canUndo(), (canUndo() || canRedo()), canUndo())
        }
    }

    /**
     * Copies the path and paint so that resetting currentPath on touch up, or later paint changes,
     * cannot alter the stored stroke. For example, with 1000 strokes stored, the oldest is removed
     * first, leaving 999 plus the new one.
     */
    private fun commitPath() {
        if (undoStack == null) {
            undoStack = ArrayList(maxHistorySize)
        } else if (undoStack!!.size == maxHistorySize) {
            undoStack!!.removeAt(0)
        }

        val pathToDraw = Path(currentPath)
        val paintForPath = Paint(paint)

        val pathDrawingInfo = PathDrawingInfo()
        pathDrawingInfo.path = pathToDraw
        pathDrawingInfo.paint = paintForPath
        undoStack!!.add(pathDrawingInfo)
        hasContent = true
        callback?.onStateChanged(canRedo(), canUndo(), (canUndo() || canRedo()), canUndo())
    }

    /**
     * Only the cached bitmap is shown, so nothing appears until the first touch creates it.
     */
    override fun onDraw(canvas: Canvas) {
        cacheBitmap?.also {
            canvas.drawBitmap(it, 0f, 0f, null)
        }

    }

    /**
     * Returns true for every event, so the rest of the gesture keeps arriving here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val x = event.x
        val y = event.y
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                previousX = x
                previousY = y
                if (null == currentPath) {
                    currentPath = Path()
                }
                // currentPath is reused across strokes; it was reset on the previous touch up, so
                // moveTo starts a fresh contour here.
                currentPath!!.moveTo(x, y)
                if (null == cacheBitmap) {
                    initCacheCanvas()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (x != previousX || y != previousY) {
                    // Uses the previous point as the control point and the midpoint as the end
                    // point. For example, previous (10, 10) and touch (20, 30) end the segment at
                    // (15, 20).
                    currentPath!!.quadTo(previousX, previousY, (x + previousX) / 2, (y + previousY) / 2)
                } else {
                    // pointer has not moved: shift the end point by 2 before halving
                    currentPath!!.quadTo(previousX, previousY, (x + previousX + 2) / 2, (y + previousY + 2) / 2)
                }
                if (mode == Mode.ERASER && !hasContent) {
                    return true
                }
                // Draws the whole path so far over the bitmap on every move, not only the new
                // segment.
                cacheCanvas!!.drawPath(currentPath!!, paint)
                invalidate()
                previousX = x
                previousY = y
            }
            // Every finished stroke empties the redo list, even one that was not committed. The
            // callback fires only if the redo list had something to clear.
            MotionEvent.ACTION_UP -> {
                if (mode == Mode.DRAW || hasContent) {
                    commitPath()
                }
                currentPath!!.reset()
                if (canRedo()) {
                    redoStack?.clear()
                    callback?.onStateChanged(canRedo(), canUndo(), (canUndo() || canRedo()), canUndo())
                }
            }
            else -> {
            }
        }
        return true
    }


    /**
     * Fills the bitmap white, replays the strokes over it, and compresses a copy to PNG on a
     * background thread. onComplete runs on the main thread with the file, or with null when
     * nothing has been drawn yet or the write fails.
     */
    fun saveToFile(filePath: String, imgName: String, compress: Int, onComplete: (File?) -> Unit) {
        if (cacheBitmap == null) {
            onComplete.invoke(null)
            return
        }
        // The white fill goes into the same bitmap the view shows, so it is also visible on
        // screen.
        cacheCanvas!!.drawColor(Color.WHITE)
        undoStack?.also {
            if (!it.isEmpty()) {
                for (drawingInfo in it) {
                    drawingInfo.draw(cacheCanvas)
                }
            }
        }

        // Compresses an immutable copy, so later drawing on the cache cannot change the image
        // being written.
        val bitmap = cacheBitmap!!.copy(Bitmap.Config.ARGB_8888, false)
        doAsync {
            var stream: FileOutputStream? = null
            try {
                val dir = File(filePath)
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                val fImg = File(filePath, imgName)
                if (!fImg.exists()) {
                    fImg.createNewFile()
                }
                stream = FileOutputStream(fImg)
                // The copy is recycled and the bitmap cleared after either result, so the next touch
                // recreates a blank canvas, and undo or redo will not draw until then.
                if (bitmap.compress(Bitmap.CompressFormat.PNG, compress, stream)) {
                    stream?.flush()
                    bitmap.recycle()
                    uiThread {
                        cacheBitmap = null
                        onComplete.invoke(fImg)
                    }
                } else {
                    bitmap.recycle()
                    uiThread {
                        cacheBitmap = null
                        onComplete.invoke(null)
                    }
                }
            } catch (e: Exception) {
                // Unlike the two result branches, this path keeps cacheBitmap, so the white-filled
                // image stays in place.
                uiThread { onComplete.invoke(null) }
            } finally {
                stream?.also {
                    try {
                        it.close()
                    } catch (e: Exception) {
                    }
                }
            }
        }

    }

    /**
     * hasHistory is true when either list is non-empty, and hasUndo repeats canUndo. Every call
     * site passes the arguments in this order.
     */
    interface Callback {
        fun onStateChanged(canRedo: Boolean, canUndo: Boolean, hasHistory: Boolean, hasUndo: Boolean)
    }

    /**
     * One replayable history entry, holding the paint as it was when the stroke was committed.
     */
    private abstract class DrawingInfo {
        var paint: Paint? = null
        abstract fun draw(canvas: Canvas?)
    }

    private class PathDrawingInfo : DrawingInfo() {

        var path: Path? = null

        override fun draw(canvas: Canvas?) {
            canvas!!.drawPath(path!!, paint!!)
        }
    }
}
