/*
 * Data holder whose chord list is exposed only through a getter.
 */
package cn.zenrevik.piano.request.bean;

import java.util.List;

/**
 * 错误记录中的一段，含该段的错误和弦
 */
public class ErrorPassage {
    /**
     * Nothing in this class assigns it, so it stays null until filled from outside.
     */
    private List<ErrorInfo> chordsInfo;

    public List<ErrorInfo> getChordsInfo() {
        return chordsInfo;
    }
}
