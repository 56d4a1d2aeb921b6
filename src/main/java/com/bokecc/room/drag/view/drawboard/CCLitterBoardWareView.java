/*
 * Draws three layers in order: pictures at the top-left, history entries decoded from their
 * serialized form and scaled to the current size, then strokes finished here plus the one in
 * progress. A Stroke is built from touches only when the view is both editable and allowed to
 * draw. When the finger lifts, the stroke joins the local list and is serialized through JSON into
 * a courseware bean for the listener. clearBoard empties all layers and can announce it; release
 * does the same silently and drops the listener.
 */
package com.bokecc.room.drag.view.drawboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.bokecc.sskt.base.bean.CCCoursewareInfo;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The small whiteboard's canvas: the user draws strokes with the chosen colour and width (with
 * the eraser, tool 3, a stroke wipes out what lies under it), and each finished stroke is handed
 * on as a "draw" message (its points as fractions of the canvas).
 */
public class CCLitterBoardWareView extends View {

    /**
     * Strokes finished on this device, kept in view pixels. Unlike history, they are not rescaled
     * if the view changes size.
     */
    private final List<Stroke> strokes = new ArrayList<>();
    /**
     * Decoded bitmaps, drawn unscaled at the origin in insertion order.
     */
    private final List<Bitmap> images = new ArrayList<>();
    /**
     * The stroke under the finger, null when no touch is in progress. It is set on down and
     * cleared on up or by clearSelection.
     */
    private Stroke current;
    private int color = Color.RED;
    private float strokeWidth = 4;
    private int textSize = 10;
    /**
     * Tool number given to new strokes; 3 makes a stroke erase.
     */
    private int paintTool = 1;
    private boolean editable;
    private boolean allowDraw;
    /**
     * Entries received from elsewhere, each holding its points as fractions of the view, redrawn
     * on every onDraw.
     */
    private List<CCCoursewareInfo> history = new ArrayList<>();
    private SendMessageListener sendMessageListener;

    public CCLitterBoardWareView(Context context) {
        super(context);
        // an eraser stroke clears its own layer, so what lies behind the board shows through
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setAllowDraw(boolean allowDraw) {
        this.allowDraw = allowDraw;
    }

    public void setColor(String color) {
        // Takes any string Color.parseColor accepts, such as #RRGGBB. Other text throws
        // IllegalArgumentException.
        this.color = Color.parseColor(color);
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setCurrentPaintTool(int paintTool) {
        this.paintTool = paintTool;
    }

    /**
     * Drops the stroke being drawn.
     */
    public void clearSelection() {
        current = null;
        invalidate();
    }

    public void setSendMessageListener(SendMessageListener sendMessageListener) {
        this.sendMessageListener = sendMessageListener;
    }

    /**
     * The strokes drawn so far on this board.
     */
    public void setHistory(List<CCCoursewareInfo> history) {
        // Copied into a new list so later changes to the caller's list don't reach the board, and
        // clearBoard can clear this copy.
        this.history = new ArrayList<>(history);
        invalidate();
    }

    public void insertImage(String url, int width, int height) {
        // The url's path is read as a local file. If it can't be decoded, the board is left
        // unchanged.
        Bitmap bitmap = BitmapFactory.decodeFile(Uri.parse(url).getPath());
        if (bitmap != null) {
            images.add(bitmap);
            invalidate();
        }
    }

    /**
     * Empties the board; with notify, the others are told it was cleared.
     */
    public void clearBoard(boolean notify) {
        strokes.clear();
        images.clear();
        history.clear();
        current = null;
        invalidate();
        if (notify && sendMessageListener != null) {
            // The clear message carries a bean made from an empty JSON object.
            sendMessageListener.onSendMessage("clear", new Gson().fromJson("{}", CCCoursewareInfo.class));
        }
    }

    public void release() {
        // Clears without notifying before the listener is dropped, so releasing never tells the
        // others the board was cleared.
        clearBoard(false);
        sendMessageListener = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go on to views below. The size check also keeps the
        // fractions computed in send finite.
        if (!editable || !allowDraw || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            // Each down starts a fresh stroke with the colour, width and tool current at that
            // moment, replacing any unfinished one. A colour change during a stroke only affects
            // the next one.
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(color, strokeWidth, paintTool);
                current.add(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.add(event.getX(), event.getY());
                }
                break;
            // The lift point is added, then the stroke is stored and sent. Other actions, such as
            // a cancelled gesture, fall to default and leave current in place until the next down
            // or clearSelection.
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current.add(event.getX(), event.getY());
                    strokes.add(current);
                    send(current);
                    current = null;
                }
                break;
            default:
                break;
        }
        // Every handled event redraws, so the stroke in progress shows as it grows.
        invalidate();
        return true;
    }

    private void send(Stroke stroke) {
        if (sendMessageListener == null) {
            return;
        }
        try {
            JSONArray points = new JSONArray();
            // Points go out flattened as x, y pairs divided by the view size: a point at (300,
            // 150) on a 600 by 300 view becomes 0.5, 0.5.
            for (int i = 0; i < stroke.xs.size(); i++) {
                points.put(stroke.xs.get(i) / getWidth());
                points.put(stroke.ys.get(i) / getHeight());
            }
            JSONObject data = new JSONObject();
            // Alpha is masked off and the rest is written as six upper-case hex digits, so opaque
            // red becomes #FF0000.
            data.put("color", String.format("#%06X", 0xFFFFFF & stroke.color));
            data.put("thickness", stroke.width);
            data.put("tool", paintTool);
            data.put("points", points);
            // The JSON is turned into the bean through Gson, so only fields the bean declares
            // reach the listener.
            sendMessageListener.onSendMessage("draw", new Gson().fromJson(data.toString(), CCCoursewareInfo.class));
        } catch (Exception e) {
            // a stroke that can't be written is kept on this board only
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Bitmap image : images) {
            canvas.drawBitmap(image, 0, 0, null);
        }
        for (CCCoursewareInfo info : history) {
            drawHistory(canvas, info);
        }
        for (Stroke stroke : strokes) {
            stroke.draw(canvas);
        }
        if (current != null) {
            current.draw(canvas);
        }
    }

    private void drawHistory(Canvas canvas, CCCoursewareInfo info) {
        try {
            // Turned back into JSON so points, color and thickness can be read by name. A missing
            // points, color or thickness field throws and the entry is skipped; a missing tool
            // defaults to 1.
            JSONObject data = new JSONObject(new Gson().toJson(info));
            JSONArray points = data.getJSONArray("points");
            Stroke stroke = new Stroke(Color.parseColor(data.getString("color")), (float) data.getDouble("thickness"),
                    data.optInt("tool", 1));
            // Reads x, y pairs scaled to the current size. An odd trailing value is ignored, so
            // [0.5, 0.5, 0.2] gives one point.
            for (int i = 0; i + 1 < points.length(); i += 2) {
                stroke.add((float) points.getDouble(i) * getWidth(), (float) points.getDouble(i + 1) * getHeight());
            }
            stroke.draw(canvas);
        } catch (Exception e) {
            // an entry that can't be read is left out
        }
    }

    /**
     * One line: the points it was built from and the Path joining them, drawn with its own colour,
     * width and tool.
     */
    private static class Stroke {
        final int color;
        final float width;
        final int tool;
        final List<Float> xs = new ArrayList<>();
        final List<Float> ys = new ArrayList<>();
        final Path path = new Path();

        Stroke(int color, float width, int tool) {
            this.color = color;
            this.width = width;
            this.tool = tool;
        }

        void add(float x, float y) {
            // The first point starts the path; each later one adds a straight segment to it.
            if (xs.isEmpty()) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            xs.add(x);
            ys.add(y);
        }

        void draw(Canvas canvas) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(color);
            paint.setStrokeWidth(width);
            // CLEAR wipes the pixels the path covers, including pictures and history drawn earlier
            // in the same onDraw.
            if (tool == 3) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }
            canvas.drawPath(path, paint);
        }
    }

    public interface SendMessageListener {
        void onSendMessage(String type, CCCoursewareInfo coursewareInfo);
    }
}
