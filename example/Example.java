/*
 * Builds a small tree in memory, writes it to text under the key tree, prints it, reads that text
 * back into a new TaskEntry and prints a second encoding of what was read, so the two printed
 * texts can be compared by eye.
 */
import cn.fendetix.btree.TaskEntry;
import cn.fendetix.btree.branch.Join;
import cn.fendetix.btree.branch.join.JoinWaitAll;
import cn.fendetix.btree.decorator.Inverter;
import cn.fendetix.btree.fsm.StateMachineTask;
import cn.fendetix.btree.leaf.Success;
import cn.fendetix.dsoncodec.DsonObjectReader;
import cn.fendetix.dsoncodec.DsonObjectWriter;
import cn.fendetix.dsoncodec.TypeInfo;

import java.util.List;

/**
 * Saves a small behaviour tree as text, loads it back, and saves what was loaded again.
 */
public class Example {

    public static void main(String[] args) {
        Inverter inverter = new Inverter();
        inverter.setChild(new Success());
        StateMachineTask machine = new StateMachineTask();
        machine.setName("mood");
        machine.setInitState(new Success());
        Join join = new Join();
        join.setPolicy(JoinWaitAll.getInstance());
        // List.of gives an unmodifiable list, and setChildren keeps the list it is given, so
        // nothing can be added to or removed from the join's children later.
        join.setChildren(List.of(inverter, machine));
        TaskEntry entry = new TaskEntry();
        entry.setName("patrol");
        entry.setRootTask(join);

        String text = write(entry);
        System.out.println(text);
        TaskEntry loaded = new DsonObjectReader(text).readObject("tree", TypeInfo.of(TaskEntry.class), null);
        System.out.println(write(loaded));
    }

    private static String write(TaskEntry entry) {
        DsonObjectWriter writer = new DsonObjectWriter();
        writer.writeObject("tree", entry, TypeInfo.of(TaskEntry.class), null);
        return writer.toString();
    }
}
