package com.zenvonia.clashofclans.assets;

/** One row of csv/task_string.csv: a task's key, and its text and reward per language. */
public class TaskRow {
    @com.c.a.a.c(b = "id") public int id;
    @com.c.a.a.c(b = "name") public String name;
    @com.c.a.a.c(b = "dialogEnglish") public String dialogEnglish;
    @com.c.a.a.c(b = "rewardEnglish") public String rewardEnglish;
    @com.c.a.a.c(b = "dialogChinese") public String dialogChinese;
    @com.c.a.a.c(b = "rewardChinese") public String rewardChinese;
    @com.c.a.a.c(b = "dialogJapanese") public String dialogJapanese;
    @com.c.a.a.c(b = "rewardJapanese") public String rewardJapanese;
    @com.c.a.a.c(b = "dialogKorean") public String dialogKorean;
    @com.c.a.a.c(b = "rewardKorean") public String rewardKorean;
    /** As an achievement: the count to reach, its gems and experience, and what counts towards it ("trained": the troop named, queued and paid;
     * "looted": gold looted in attacks; "threeStars": three-star wins; "townHalls": town halls destroyed; "heroLevel": the highest
     * hero's level; "donated": troops donated). */
    @com.c.a.a.c(b = "goal") public int goal;
    @com.c.a.a.c(b = "gems") public int gems;
    @com.c.a.a.c(b = "exp") public int exp;
    @com.c.a.a.c(b = "counted") public String counted;
}
