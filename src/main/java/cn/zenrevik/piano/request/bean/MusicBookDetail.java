/*
 * Read-only holder: there is no constructor or setter here, so each getter returns null until the
 * fields are filled from outside.
 */
package cn.zenrevik.piano.request.bean;

import cn.zenrevik.piano.common.request.bean.Music;

import java.util.List;

/**
 * 乐谱书详情：封面、书名和其中的乐曲
 */
public class MusicBookDetail {
    private String icon;
    private String name;
    private List<Music> musiclist;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public List<Music> getMusiclist() {
        return musiclist;
    }
}
