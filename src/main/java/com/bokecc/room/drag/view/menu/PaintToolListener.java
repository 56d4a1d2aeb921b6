package com.bokecc.room.drag.view.menu;

/**
 * The paint tools' choices: colour, stroke width, text size and tool.
 */
public interface PaintToolListener {

    void onColorChange(String color);

    void setStrokeWidth(float width);

    void settingOnTrigger(boolean isOpen);

    void onTextSizeChange(int textSize);

    void onOpenResourceLib();

    void onOpenImageToCoursewareView();

    void onPaintToolChange(int paintTool);
}
