/*
 * Three nested levels mirror the message JSON: the outer bean holds action, time and sender;
 * ValueBean holds the operation, its target and mode; DataBean holds the payload of position,
 * document property, handle data and zoom offset. CCViewComparator sorts these beans by time so a
 * history replays in order. The message_from, viewerid, property and offset fields have only
 * getters, so only the parser fills them.
 */
package com.bokecc.room.drag.model;

/**
 * A synced operation on the room's board ("dom_operate_message"): a document, a video window, an
 * inset or a shared screen that was added, moved, resized or removed. Read with Gson from the
 * messages and the history, so the field names are those of the JSON.
 */
public class DomVideoBean {

    private String action;
    /**
     * This is a long so CCViewComparator can order beans with Long.compare; a missing value parses
     * as 0 and sorts first.
     */
    private long time;
    /**
     * The underscore matches the JSON key that Gson maps by field name; renaming the field would
     * leave it null.
     */
    private String message_from;
    private ValueBean value;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getMessage_from() {
        return message_from;
    }

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    /**
     * ValueBean and DataBean are static nested classes, so Gson can create them without an outer
     * instance.
     */
    public static class ValueBean {

        private String rid;
        private String operation;
        private String type;
        private int mode;
        private String viewerid;
        /**
         * This is a second timestamp beside the outer time; the comparator orders by the outer
         * time only.
         */
        private long receiveTime;
        private DataBean data;

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getOperation() {
            return operation;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public String getViewerid() {
            return viewerid;
        }

        public long getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(long receiveTime) {
            this.receiveTime = receiveTime;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            private int display;
            private int pptDisplay;
            private PositionBean position;
            private DocPageInfo property;
            /**
             * The handle data is kept as a raw string rather than parsed, so its inner format is
             * left to whoever reads it.
             */
            private String handleData;
            private Offset offset;

            public int getDisplay() {
                return display;
            }

            public void setDisplay(int display) {
                this.display = display;
            }

            public int getPptDisplay() {
                return pptDisplay;
            }

            public void setPptDisplay(int pptDisplay) {
                this.pptDisplay = pptDisplay;
            }

            public PositionBean getPosition() {
                return position;
            }

            public void setPosition(PositionBean position) {
                this.position = position;
            }

            public DocPageInfo getProperty() {
                return property;
            }

            public String getHandleData() {
                return handleData;
            }

            public void setHandleData(String handleData) {
                this.handleData = handleData;
            }

            public Offset getOffset() {
                return offset;
            }

            /**
             * Where a window stands on the board, each value a fraction of the board's size.
             */
            public static class PositionBean {

                /**
                 * Because these are fractions, a left of 0.5 with a width of 0.25 puts the
                 * window's left edge at the board's middle and makes it a quarter of the board
                 * wide. Nothing here clamps the values to the range 0 to 1.
                 */
                private double top;
                private double left;
                private double width;
                private double height;
                /**
                 * Gson reads this field directly, so the oddly cased getzIndex and setzIndex names
                 * don't affect parsing.
                 */
                private int zIndex;

                public double getTop() {
                    return top;
                }

                public void setTop(double top) {
                    this.top = top;
                }

                public double getLeft() {
                    return left;
                }

                public void setLeft(double left) {
                    this.left = left;
                }

                public double getWidth() {
                    return width;
                }

                public void setWidth(double width) {
                    this.width = width;
                }

                public double getHeight() {
                    return height;
                }

                public void setHeight(double height) {
                    this.height = height;
                }

                public int getzIndex() {
                    return zIndex;
                }

                public void setzIndex(int zIndex) {
                    this.zIndex = zIndex;
                }
            }

            /**
             * The zoom (s, in percent) and the scroll position (x, y) of a document.
             */
            public static class Offset {

                /**
                 * There are no setters, so only the parser sets these values. With s in percent,
                 * 100 means no scaling and 150 means a 1.5 times zoom.
                 */
                private float s;
                private float x;
                private float y;

                public float getS() {
                    return s;
                }

                public float getX() {
                    return x;
                }

                public float getY() {
                    return y;
                }

                @Override
                public String toString() {
                    // Gives a readable form; for example, s 100, x 0, y 20 prints Offset{s=100.0,
                    // x=0.0, y=20.0}.
                    return "Offset{s=" + s + ", x=" + x + ", y=" + y + "}";
                }
            }
        }
    }
}
