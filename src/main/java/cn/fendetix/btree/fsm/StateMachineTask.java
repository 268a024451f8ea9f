/*
 * Extends Decorator, so the inherited child holds the current state while initState holds a
 * separate task to start from; setting one never touches the other. Every field starts at null or
 * zero and is stored as given.
 */
package cn.fendetix.btree.fsm;

import cn.fendetix.btree.Task;
import cn.fendetix.btree.decorator.Decorator;

/**
 * A state machine; its child is the current state.
 */
public class StateMachineTask extends Decorator {

    private String name;
    private int noneChildStatus;
    private Task initState;
    /**
     * Typed Object, so it may hold any value, a Task included.
     */
    private Object initStateProps;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNoneChildStatus() {
        return noneChildStatus;
    }

    public void setNoneChildStatus(int noneChildStatus) {
        this.noneChildStatus = noneChildStatus;
    }

    public Task getInitState() {
        return initState;
    }

    public void setInitState(Task initState) {
        this.initState = initState;
    }

    public Object getInitStateProps() {
        return initStateProps;
    }

    public void setInitStateProps(Object initStateProps) {
        this.initStateProps = initStateProps;
    }
}
