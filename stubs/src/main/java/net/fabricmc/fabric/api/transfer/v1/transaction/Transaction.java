// Stand-in for Fabric API's Transaction: changes made inside are kept on commit and undone on abort or close.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Transaction implements TransactionContext, AutoCloseable {
    /**
     * One open chain for the whole JVM here; Fabric tracks open transactions per thread.
     */
    private static Transaction innermost;
    private final Transaction parent;
    private final List<Runnable> rollbacks = new ArrayList<>();
    private final Map<Object, Runnable> outerCommits = new LinkedHashMap<>();
    private boolean closed;

    private Transaction(Transaction parent) {
        this.parent = parent;
    }

    public static Transaction openOuter() {
        if (innermost != null) throw new IllegalStateException("A transaction is already open");
        return innermost = new Transaction(null);
    }

    public static boolean isOpen() {
        return innermost != null;
    }

    @Override
    public Transaction openNested() {
        if (innermost != this) throw new IllegalStateException("Only the innermost open transaction can open a nested one");
        return innermost = new Transaction(this);
    }

    @Override
    public void addRollback(Runnable rollback) {
        rollbacks.add(rollback);
    }

    /**
     * Fabric's TransactionContext has no addRollback or addOuterCommit; it offers close callbacks
     * and snapshot participants instead.
     */
    @Override
    public void addOuterCommit(Object key, Runnable action) {
        outerCommits.putIfAbsent(key, action);
    }

    public void commit() {
        finish(true);
    }

    public void abort() {
        finish(false);
    }

    @Override
    public void close() {
        if (!closed) abort();
    }

    private void finish(boolean commit) {
        if (closed || innermost != this) throw new IllegalStateException("Transaction is not the innermost open one");
        closed = true;
        innermost = parent;
        if (!commit) {
            for (int i = rollbacks.size() - 1; i >= 0; i--) rollbacks.get(i).run();
        } else if (parent != null) {
            parent.rollbacks.addAll(rollbacks);
            outerCommits.forEach(parent.outerCommits::putIfAbsent);
        } else {
            outerCommits.values().forEach(Runnable::run);
        }
    }
}
