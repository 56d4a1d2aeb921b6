/*
 * Holds the state of one video setting entry: click, share and speed-click switches, an int image
 * value and a text content. All values start at false, 0 or null.
 */
package com.dravadex.norbedex.view.bean;

public class MeetVideoSettingBean {
    static String YDHXSTRING = "样例集团";
    private boolean isClick;

    private boolean isShare;
    private boolean isSpeedClick;

    private int image;
    private String content;
    /**
     * The accessors drop the "is" prefix from the field names, so bean-style tools see properties
     * named share, speedClick and click.
     */
    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public boolean isSpeedClick() {
        return isSpeedClick;
    }

    public void setSpeedClick(boolean speedClick) {
        isSpeedClick = speedClick;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
