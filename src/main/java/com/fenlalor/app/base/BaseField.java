/*
 * Holds three lists of field, time and period options as one object, each readable and writable
 * through a getter and setter or directly as a public field. toString prints all three lists for
 * logging.
 */
package com.fenlalor.app.base;

import com.fenlalor.bean.PeriodVo;
import com.fenlalor.bean.TimeVo;

import io.swagger.client.FieldSelectVO;

import java.util.List;

public class BaseField {

    public List<FieldSelectVO> field;
    public List<TimeVo> time;
    public List<PeriodVo> period;

    public List<FieldSelectVO> getField() {
        return field;
    }

    public List<PeriodVo> getPeriod() {
        return period;
    }

    public List<TimeVo> getTime() {
        return time;
    }

    public void setField(List<FieldSelectVO> field) {
        this.field = field;
    }

    public void setPeriod(List<PeriodVo> period) {
        this.period = period;
    }

    public void setTime(List<TimeVo> time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "BaseField{" +
                "field=" + field +
                ", time=" + time +
                ", period=" + period +
                '}';
    }
}
