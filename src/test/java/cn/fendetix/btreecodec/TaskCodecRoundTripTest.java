/*
 * Each test builds a task or tree, writes it under the key tree as text with DsonObjectWriter,
 * reads it back with DsonObjectReader, and checks that classes, child order and fields survive.
 * roundTripEntry writes and reads a whole TaskEntry; roundTrip puts a single task at the root of a
 * fresh entry so any task class takes the same path, and asserts the decoded class is exactly the
 * original's. guarded and assertGuarded set and check the guard and flags that every Task
 * inherits, and threeChildren and assertThreeChildren do the same for a branch's children.
 */
package cn.fendetix.btreecodec;

import cn.fendetix.btree.Task;
import cn.fendetix.btree.TaskEntry;
import cn.fendetix.btree.branch.ActiveSelector;
import cn.fendetix.btree.branch.BranchTask;
import cn.fendetix.btree.branch.FixedSwitch;
import cn.fendetix.btree.branch.Foreach;
import cn.fendetix.btree.branch.Join;
import cn.fendetix.btree.branch.JoinPolicy;
import cn.fendetix.btree.branch.Selector;
import cn.fendetix.btree.branch.SelectorN;
import cn.fendetix.btree.branch.Sequence;
import cn.fendetix.btree.branch.ServiceParallel;
import cn.fendetix.btree.branch.SimpleParallel;
import cn.fendetix.btree.branch.Switch;
import cn.fendetix.btree.branch.join.JoinAnyOf;
import cn.fendetix.btree.branch.join.JoinMain;
import cn.fendetix.btree.branch.join.JoinSelector;
import cn.fendetix.btree.branch.join.JoinSelectorN;
import cn.fendetix.btree.branch.join.JoinSequence;
import cn.fendetix.btree.branch.join.JoinWaitAll;
import cn.fendetix.btree.decorator.AlwaysCheckGuard;
import cn.fendetix.btree.decorator.AlwaysFail;
import cn.fendetix.btree.decorator.AlwaysRunning;
import cn.fendetix.btree.decorator.AlwaysSuccess;
import cn.fendetix.btree.decorator.Decorator;
import cn.fendetix.btree.decorator.Inverter;
import cn.fendetix.btree.decorator.OnlyOnce;
import cn.fendetix.btree.decorator.Repeat;
import cn.fendetix.btree.decorator.SubtreeRef;
import cn.fendetix.btree.decorator.UntilCond;
import cn.fendetix.btree.decorator.UntilFail;
import cn.fendetix.btree.decorator.UntilSuccess;
import cn.fendetix.btree.fsm.ChangeStateTask;
import cn.fendetix.btree.fsm.StateMachineTask;
import cn.fendetix.btree.leaf.Failure;
import cn.fendetix.btree.leaf.Running;
import cn.fendetix.btree.leaf.SimpleRandom;
import cn.fendetix.btree.leaf.Success;
import cn.fendetix.btree.leaf.WaitFrame;
import cn.fendetix.dsoncodec.DsonObjectReader;
import cn.fendetix.dsoncodec.DsonObjectWriter;
import cn.fendetix.dsoncodec.TypeInfo;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Saves trees as a caller does, through the codecs registered for ServiceLoader, and loads them
 * back.
 */
class TaskCodecRoundTripTest {

    /**
     * Writes and reads with the same key and TypeInfo, using a fresh writer each call so the text
     * holds only this entry.
     */
    private static TaskEntry roundTripEntry(TaskEntry entry) {
        DsonObjectWriter writer = new DsonObjectWriter();
        writer.writeObject("tree", entry, TypeInfo.of(TaskEntry.class), null);
        return new DsonObjectReader(writer.toString()).readObject("tree", TypeInfo.of(TaskEntry.class), null);
    }

    /** Saves the task as the root of a tree, loads it, and checks it comes back as its class. */
    private static <T extends Task> T roundTrip(T task) {
        // The entry's other fields stay at their defaults (null name and guard, zero type and
        // flags), so the text holds little beyond the task under test.
        TaskEntry entry = new TaskEntry();
        entry.setRootTask(task);
        Task decoded = roundTripEntry(entry).getRootTask();
        // Exact class equality rather than instanceof, so a subclass or superclass coming back in
        // place of the original fails here.
        assertEquals(task.getClass(), decoded.getClass());
        // The unchecked cast is backed by the comparison above: decoded has exactly the class of
        // task, which is a T.
        @SuppressWarnings("unchecked")
        T typed = (T) decoded;
        return typed;
    }

    /** Gives the task a guard and flags, the fields every task has. */
    private static <T extends Task> T guarded(T task, int flags) {
        // The guard is itself a Task, so this also checks that a task nested in the guard field is
        // written with its class and read back.
        task.setGuard(new Running());
        task.setFlags(flags);
        // Returns the same object with its own type T, so calls can nest as roundTrip(guarded(new
        // Success(), 1)).
        return task;
    }

    private static void assertGuarded(Task decoded, int flags) {
        // Only the guard's class is checked; Running adds no fields, and its own guard and flags
        // stay at their defaults.
        assertInstanceOf(Running.class, decoded.getGuard());
        assertEquals(flags, decoded.getFlags());
    }

    /**
     * A new mutable list per call, because setChildren keeps the list it is given and two branches
     * must not share one; three different leaf classes make a dropped or reordered child show.
     */
    private static List<Task> threeChildren() {
        return new ArrayList<>(List.of(new Success(), new Failure(), new WaitFrame()));
    }

    private static void assertThreeChildren(List<Task> children) {
        // Size first, so a missing or extra child fails before the index lookups; order is then
        // checked by class at each position.
        assertEquals(3, children.size());
        assertInstanceOf(Success.class, children.get(0));
        assertInstanceOf(Failure.class, children.get(1));
        assertInstanceOf(WaitFrame.class, children.get(2));
    }

    @Test
    void taskEntryKeepsItsFields() {
        // Flags 9 and type 4 are set on the entry itself, so its own fields, not only its root,
        // must survive the round trip.
        TaskEntry entry = guarded(new TaskEntry(), 9);
        entry.setName("patrol");
        entry.setType(4);
        entry.setRootTask(new Success());

        TaskEntry decoded = roundTripEntry(entry);

        assertGuarded(decoded, 9);
        assertEquals("patrol", decoded.getName());
        assertEquals(4, decoded.getType());
        assertInstanceOf(Success.class, decoded.getRootTask());
    }

    @Test
    void leavesKeepTheirFields() {
        // Success and Running add no fields, so only the inherited guard and flags are checked.
        assertGuarded(roundTrip(guarded(new Success(), 1)), 1);
        assertGuarded(roundTrip(guarded(new Running(), 2)), 2);

        Failure failure = guarded(new Failure(), 3);
        failure.setFailureStatus(7);
        Failure decodedFailure = roundTrip(failure);
        assertGuarded(decodedFailure, 3);
        assertEquals(7, decodedFailure.getFailureStatus());

        WaitFrame waitFrame = guarded(new WaitFrame(), 4);
        waitFrame.setRequired(12);
        WaitFrame decodedWaitFrame = roundTrip(waitFrame);
        assertGuarded(decodedWaitFrame, 4);
        assertEquals(12, decodedWaitFrame.getRequired());

        SimpleRandom random = guarded(new SimpleRandom(), 5);
        random.setP(0.35f);
        SimpleRandom decodedRandom = roundTrip(random);
        assertGuarded(decodedRandom, 5);
        // assertEquals on two floats compares them exactly, with no tolerance, so 0.35f must come
        // back from its text form bit for bit.
        assertEquals(0.35f, decodedRandom.getP());
    }

    @Test
    void decoratorsKeepTheirChildAndFields() {
        // These five decorators add no fields, so one loop covers them with a WaitFrame child and
        // flags 6; roundTrip's exact class check still tells them apart.
        for (Decorator decorator : List.of(new AlwaysCheckGuard(), new AlwaysRunning(), new AlwaysSuccess(),
                new Inverter(), new OnlyOnce())) {
            decorator.setChild(new WaitFrame());
            Decorator decoded = roundTrip(guarded(decorator, 6));
            assertGuarded(decoded, 6);
            assertInstanceOf(WaitFrame.class, decoded.getChild());
        }

        // Decorators with fields of their own are checked one by one, each with a Success child
        // and its own flags value.
        AlwaysFail alwaysFail = guarded(new AlwaysFail(), 7);
        alwaysFail.setChild(new Success());
        alwaysFail.setFailureStatus(3);
        AlwaysFail decodedAlwaysFail = roundTrip(alwaysFail);
        assertGuarded(decodedAlwaysFail, 7);
        assertInstanceOf(Success.class, decodedAlwaysFail.getChild());
        assertEquals(3, decodedAlwaysFail.getFailureStatus());

        Repeat repeat = guarded(new Repeat(), 8);
        repeat.setChild(new Success());
        // The three ints get different values (5, 2, 10), so swapping any two of them on read
        // fails an assertion.
        repeat.setMaxLoopPerFrame(5);
        repeat.setCountMode(2);
        repeat.setRequired(10);
        Repeat decodedRepeat = roundTrip(repeat);
        assertGuarded(decodedRepeat, 8);
        assertInstanceOf(Success.class, decodedRepeat.getChild());
        assertEquals(5, decodedRepeat.getMaxLoopPerFrame());
        assertEquals(2, decodedRepeat.getCountMode());
        assertEquals(10, decodedRepeat.getRequired());

        SubtreeRef subtreeRef = guarded(new SubtreeRef(), 9);
        subtreeRef.setChild(new Success());
        subtreeRef.setSubtreeName("flee");
        SubtreeRef decodedSubtreeRef = roundTrip(subtreeRef);
        assertGuarded(decodedSubtreeRef, 9);
        assertInstanceOf(Success.class, decodedSubtreeRef.getChild());
        assertEquals("flee", decodedSubtreeRef.getSubtreeName());

        UntilCond untilCond = guarded(new UntilCond(), 10);
        untilCond.setChild(new Success());
        // The child and cond are both Task fields, given different classes (Success, Failure) so
        // they cannot be mixed up unnoticed.
        untilCond.setMaxLoopPerFrame(3);
        untilCond.setCond(new Failure());
        UntilCond decodedUntilCond = roundTrip(untilCond);
        assertGuarded(decodedUntilCond, 10);
        assertInstanceOf(Success.class, decodedUntilCond.getChild());
        assertEquals(3, decodedUntilCond.getMaxLoopPerFrame());
        assertInstanceOf(Failure.class, decodedUntilCond.getCond());

        UntilFail untilFail = guarded(new UntilFail(), 11);
        untilFail.setChild(new Success());
        untilFail.setMaxLoopPerFrame(4);
        UntilFail decodedUntilFail = roundTrip(untilFail);
        assertGuarded(decodedUntilFail, 11);
        assertInstanceOf(Success.class, decodedUntilFail.getChild());
        assertEquals(4, decodedUntilFail.getMaxLoopPerFrame());

        UntilSuccess untilSuccess = guarded(new UntilSuccess(), 12);
        untilSuccess.setChild(new Success());
        untilSuccess.setMaxLoopPerFrame(6);
        UntilSuccess decodedUntilSuccess = roundTrip(untilSuccess);
        assertGuarded(decodedUntilSuccess, 12);
        assertInstanceOf(Success.class, decodedUntilSuccess.getChild());
        assertEquals(6, decodedUntilSuccess.getMaxLoopPerFrame());
    }

    @Test
    void branchesKeepTheirChildrenInOrderAndFields() {
        for (BranchTask branch : List.of(new ActiveSelector(), new Foreach(), new Selector(), new Sequence(),
                new ServiceParallel(), new SimpleParallel(), new Switch())) {
            // Seven branch classes with no fields of their own share one loop, each given its own
            // list and flags 13.
            branch.setChildren(threeChildren());
            BranchTask decoded = roundTrip(guarded(branch, 13));
            assertGuarded(decoded, 13);
            assertThreeChildren(decoded.getChildren());
        }

        SelectorN selectorN = guarded(new SelectorN(), 14);
        selectorN.setChildren(threeChildren());
        selectorN.setRequired(2);
        selectorN.setFailFast(true);
        SelectorN decodedSelectorN = roundTrip(selectorN);
        assertGuarded(decodedSelectorN, 14);
        assertThreeChildren(decodedSelectorN.getChildren());
        assertEquals(2, decodedSelectorN.getRequired());
        assertTrue(decodedSelectorN.isFailFast());

        FixedSwitch fixedSwitch = guarded(new FixedSwitch(), 15);
        fixedSwitch.setChildren(threeChildren());
        // Each slot gets a different leaf class, so a task read into a neighbouring slot fails one
        // of the checks below.
        fixedSwitch.setBranch1(new Success());
        fixedSwitch.setBranch2(new Failure());
        fixedSwitch.setBranch3(new Running());
        fixedSwitch.setBranch4(new WaitFrame());
        fixedSwitch.setBranch5(new SimpleRandom());
        FixedSwitch decodedFixedSwitch = roundTrip(fixedSwitch);
        assertGuarded(decodedFixedSwitch, 15);
        assertThreeChildren(decodedFixedSwitch.getChildren());
        assertInstanceOf(Success.class, decodedFixedSwitch.getBranch1());
        assertInstanceOf(Failure.class, decodedFixedSwitch.getBranch2());
        assertInstanceOf(Running.class, decodedFixedSwitch.getBranch3());
        assertInstanceOf(WaitFrame.class, decodedFixedSwitch.getBranch4());
        assertInstanceOf(SimpleRandom.class, decodedFixedSwitch.getBranch5());

        Join join = guarded(new Join(), 16);
        join.setChildren(threeChildren());
        join.setPolicy(JoinSequence.getInstance());
        Join decodedJoin = roundTrip(join);
        assertGuarded(decodedJoin, 16);
        assertThreeChildren(decodedJoin.getChildren());
        // assertSame requires the decoded policy to be the singleton itself, not a new object of
        // the same class.
        assertSame(JoinSequence.getInstance(), decodedJoin.getPolicy());
    }

    @Test
    void joinPoliciesDecodeToTheSharedInstanceOrKeepTheirFields() {
        // Each of these five policies has a private constructor and one static instance, so each
        // round trip must hand back that very instance, checked by identity.
        for (JoinPolicy shared : List.of(JoinMain.getInstance(), JoinAnyOf.getInstance(), JoinSelector.getInstance(),
                JoinSequence.getInstance(), JoinWaitAll.getInstance())) {
            Join join = new Join();
            join.setPolicy(shared);
            assertSame(shared, roundTrip(join).getPolicy());
        }

        JoinSelectorN selectorN = new JoinSelectorN();
        selectorN.setRequired(3);
        selectorN.setFailFast(true);
        Join join = new Join();
        join.setPolicy(selectorN);
        JoinSelectorN decoded = assertInstanceOf(JoinSelectorN.class, roundTrip(join).getPolicy());
        // assertNotSame shows decoding built a new object, and the checks after it show required 3
        // and failFast true were carried over; assertInstanceOf above returns the value already
        // cast.
        assertNotSame(selectorN, decoded);
        assertEquals(3, decoded.getRequired());
        assertTrue(decoded.isFailFast());
    }

    @Test
    void stateMachineTasksKeepTheirFieldsAndObjectTypes() {
        // A Task used as plain data in the Object-typed initStateProps; required 8 coming back
        // shows the field keeps both the runtime class and the fields of what it holds.
        WaitFrame props = new WaitFrame();
        props.setRequired(8);
        StateMachineTask machine = guarded(new StateMachineTask(), 17);
        // The child (Running) and initState (Success) differ in class, so the machine's two Task
        // slots cannot be confused.
        machine.setChild(new Running());
        machine.setName("mood");
        machine.setNoneChildStatus(5);
        machine.setInitState(new Success());
        machine.setInitStateProps(props);
        StateMachineTask decodedMachine = roundTrip(machine);
        assertGuarded(decodedMachine, 17);
        assertInstanceOf(Running.class, decodedMachine.getChild());
        assertEquals("mood", decodedMachine.getName());
        assertEquals(5, decodedMachine.getNoneChildStatus());
        assertInstanceOf(Success.class, decodedMachine.getInitState());
        assertEquals(8, assertInstanceOf(WaitFrame.class, decodedMachine.getInitStateProps()).getRequired());

        ChangeStateTask change = guarded(new ChangeStateTask(), 18);
        change.setNextStateGuid("angry");
        change.setStateProps("loud");
        change.setCurStateResult(2);
        change.setMachineName("mood");
        change.setDelayMode(1);
        ChangeStateTask decodedChange = roundTrip(change);
        assertGuarded(decodedChange, 18);
        assertEquals("angry", decodedChange.getNextStateGuid());
        // A String in the Object field must come back as a String, checked by class before its
        // value is compared.
        assertEquals("loud", assertInstanceOf(String.class, decodedChange.getStateProps()));
        assertEquals(2, decodedChange.getCurStateResult());
        assertEquals("mood", decodedChange.getMachineName());
        assertEquals(1, decodedChange.getDelayMode());

        // Reuses change with new props: a List mixing Long 5L and Double 2.5. List equality
        // compares elements with equals, and a Long never equals an Integer of the same value, so
        // a 5 read back as Integer, or 2.5 as Float, would fail.
        change.setStateProps(List.of(5L, 2.5));
        assertEquals(List.of(5L, 2.5), roundTrip(change).getStateProps());
    }

    @Test
    void nullTasksAndEmptyChildrenComeBackAsTheyWere() {
        // A decorator with no guard and no child checks that null task fields read back as null.
        Inverter inverter = roundTrip(new Inverter());
        assertNull(inverter.getGuard());
        assertNull(inverter.getChild());

        Join join = new Join();
        join.setChildren(new ArrayList<>());
        Join decoded = roundTrip(join);
        assertNull(decoded.getPolicy());
        // Empty, not null, is required here: if the decoded children list were null, isEmpty would
        // throw and the test would error.
        assertTrue(decoded.getChildren().isEmpty());
    }
}
