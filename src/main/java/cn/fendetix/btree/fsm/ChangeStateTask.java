/*
 * Holds a state change as plain data: the guid of the next state, props to send with it, an int
 * for the current state's result, a machine name and a delay mode, each stored as given with no
 * checks.
 */
package cn.fendetix.btree.fsm;

import cn.fendetix.btree.Task;

/**
 * A leaf that changes the state of a state machine to its next state.
 */
public class ChangeStateTask extends Task {

    private String nextStateGuid;
    /**
     * Typed Object; the tests store a String and a List of boxed numbers in it.
     */
    private Object stateProps;
    private int curStateResult;
    private String machineName;
    private int delayMode;

    public String getNextStateGuid() {
        return nextStateGuid;
    }

    public void setNextStateGuid(String nextStateGuid) {
        this.nextStateGuid = nextStateGuid;
    }

    public Object getStateProps() {
        return stateProps;
    }

    public void setStateProps(Object stateProps) {
        this.stateProps = stateProps;
    }

    public int getCurStateResult() {
        return curStateResult;
    }

    public void setCurStateResult(int curStateResult) {
        this.curStateResult = curStateResult;
    }

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public int getDelayMode() {
        return delayMode;
    }

    public void setDelayMode(int delayMode) {
        this.delayMode = delayMode;
    }
}
