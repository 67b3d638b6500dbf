/*
 * Holds one wrong chord in a passage's error record, its chord id and an int error type, as read
 * back through ErrorPassage.getChordsInfo.
 */
package cn.zenrevik.piano.request.bean;

/**
 * @Description: 错误记录实例 每段有多个和弦
 */
public class ErrorInfo {
    /**
     * 错误和弦id
     */
    private int chordId;
    /**
     * 错误类型
     */
    private int type;

    public int getChordId() {
        return chordId;
    }

    public void setChordId(int chordId) {
        this.chordId = chordId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
