/*
 * greenDAO entity whose fields map one to one to the STEP_ENTITY columns; StepDao.readEntity calls
 * the all-fields constructor.
 */
package com.midenix.comm.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One day's step count, keyed by its time text.
 */
@Entity
public class StepEntity {

    /**
     * Null until inserted; SQLite then assigns the next id, which StepDao copies back.
     */
    @Id(autoincrement = true)
    private Long id;
    private String time;
    private int stepNum;

    public StepEntity(Long id, String time, int stepNum) {
        this.id = id;
        this.time = time;
        this.stepNum = stepNum;
    }

    /**
     * No-argument constructor for greenDAO and for callers that set fields one by one.
     */
    public StepEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStepNum() {
        return stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }
}
