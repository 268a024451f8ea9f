/*
 * Unlike the stateless join policies that share one instance, this one has a public constructor
 * and its own count and flag, so each Join holds its own object and decoding builds a new one.
 */
package cn.fendetix.btree.branch.join;

import cn.fendetix.btree.branch.JoinPolicy;

/**
 * A join policy that succeeds once required children have succeeded.
 */
public class JoinSelectorN implements JoinPolicy {

    private int required;
    private boolean failFast;

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public boolean isFailFast() {
        return failFast;
    }

    public void setFailFast(boolean failFast) {
        this.failFast = failFast;
    }
}
