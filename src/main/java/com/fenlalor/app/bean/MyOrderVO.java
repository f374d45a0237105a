/*
 * Carries two order counts, goingOrderNumbers and waitOrderNumbers, as plain ints that read 0
 * until set.
 */
package com.fenlalor.app.bean;

public class MyOrderVO {
    int goingOrderNumbers;
    int waitOrderNumbers;

    public int getGoingOrderNumbers() {
        return goingOrderNumbers;
    }

    public void setGoingOrderNumbers(int goingOrderNumbers) {
        this.goingOrderNumbers = goingOrderNumbers;
    }

    public int getWaitOrderNumbers() {
        return waitOrderNumbers;
    }

    public void setWaitOrderNumbers(int waitOrderNumbers) {
        this.waitOrderNumbers = waitOrderNumbers;
    }
}
