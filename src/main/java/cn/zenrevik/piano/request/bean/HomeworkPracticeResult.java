/*
 * Response body of the homework info call: one homework's id, date and music info, plus a list of
 * MusicFile practice records. Each MusicFile keeps its errors as a raw JSON string. It parses that
 * string on demand with the static helpers into ErrorPassage objects and caches the result for the
 * chord id and error count getters.
 */
package cn.zenrevik.piano.request.bean;

import cn.zenrevik.piano.common.request.bean.Music;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeworkPracticeResult {
    private int homeworkid;
    private long date;
    private List<MusicFile> homework;
    private Music musicinfo;



    public int getHomeworkid() {
        return homeworkid;
    }

    public void setHomeworkid(int homeworkid) {
        this.homeworkid = homeworkid;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public List<MusicFile> getHomework() {
        return homework;
    }

    public void setHomework(List<MusicFile> homework) {
        this.homework = homework;
    }

    public Music getMusicinfo() {
        return musicinfo;
    }

    public void setMusicinfo(Music musicinfo) {
        this.musicinfo = musicinfo;
    }



    /**
     * Gson parses the JSON array directly into T[], and Arrays.asList wraps it as a fixed-size
     * list backed by that array, so add and remove throw.
     */
    public static <T> List<T> jsonToList(String jsonStr, Class<T[]> typeT) {
        Gson gson = new Gson();
        return Arrays.asList(gson.fromJson(jsonStr, typeT));
    }

    /**
     * Parses in two passes: the whole string into JsonObjects, then each object into typeT with
     * its own Gson call. A null parse gives an empty list, so the result is never null.
     */
    public static <T> ArrayList<T> jsonToArrayList(String jsonStr, Class<T> typeT) {

        // The anonymous TypeToken subclass keeps the ArrayList<JsonObject> generic type that
        // erasure would otherwise lose.
        Type type = new com.google.gson.reflect.TypeToken<ArrayList<JsonObject>>() {
        }.getType();


        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(jsonStr, type);

        ArrayList<T> arrayList = new ArrayList<>();
        if (jsonObjects != null) {
            for (JsonObject jsonObject : jsonObjects) {
                arrayList.add(new Gson().fromJson(jsonObject, typeT));
            }
        }
        return arrayList;
    }


    public static class MusicFile {
        private int id;
        private String errorinfo;
        /**
         * Cache of the parsed errorinfo, filled by whichever error getter runs first; setErrorinfo
         * leaves it untouched.
         */
        private List<ErrorPassage> errorinfoList;
        private int type;
        private String sectionid;
        private String mode;//练习模式：1.识谱模式，2.节奏跟弹，3.考级评测
        private String file;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getErrorinfo() {
            return errorinfo;
        }

        public void setErrorinfo(String errorinfo) {
            this.errorinfo = errorinfo;
        }

        /**
         * Joins every chord id of every passage with commas and skips passages without chordsInfo.
         * For example, ids 12 and 15 in one passage and 20 in the next build ",12,15,20", which is
         * returned as "12,15,20".
         */
        public String getErrorChordIds() {
            if (errorinfoList == null) {
                errorinfoList = jsonToArrayList(errorinfo, ErrorPassage.class);
            }
            if (errorinfoList == null) {
                return "";
            }
            StringBuilder errorIds = new StringBuilder();
            for (ErrorPassage errorPassage : errorinfoList) {
                if (errorPassage.getChordsInfo() != null) {
                    for (ErrorInfo errorInfo : errorPassage.getChordsInfo()) {
                        errorIds.append(",");
                        errorIds.append(errorInfo.getChordId());
                    }
                }
            }
            return errorIds.toString().length() > 0 ? errorIds.toString().substring(1) : "";
        }

        /**
         * Counts the same chords that getErrorChordIds lists, so the count equals the number of
         * ids in that string.
         */
        public int getErrorCount() {
            if (errorinfoList == null) {
                errorinfoList = jsonToArrayList(errorinfo, ErrorPassage.class);
            }
            if (errorinfoList == null) {
                return 0;
            }
            int count = 0;
            for (ErrorPassage errorPassage : errorinfoList) {
                if (errorPassage.getChordsInfo() != null) {
                    for (ErrorInfo errorInfo : errorPassage.getChordsInfo()) {
                        count++;
                    }
                }
            }
            return count;
        }


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getSectionid() {
            return sectionid;
        }

        public void setSectionid(String sectionid) {
            this.sectionid = sectionid;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getModeDesc() {

            // Same mapping as in HistoryHomework: "1", "2" and "3" map to the three mode labels,
            // and anything else gives an empty string.
            return mode.equals("1") ? "识谱模式" : mode.equals("2") ? "节奏跟弹" : mode.equals("3") ? "考级评测" : "";
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }
    }


}
