/*
 * Builds a tree of timed interceptor invocations. enter opens a child under the current node, and
 * exit, exitUntil and exitAll close nodes by stamping SystemClock.uptimeMillis as their end time
 * and moving current to the parent. flatten walks the finished tree once in preorder, computes
 * each node's self time as its own duration minus its direct children's, and caches the list.
 * summarize and toMap both read that cache. Timing should therefore be complete before the first
 * flatten call.
 */
package metrics;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import okhttp3.Interceptor;

public class InterceptorTimer {

    /**
     * The node entered while current was null; an enter after everything has exited replaces it.
     */
    public TimedNode root;
    /**
     * The innermost open node; null before the first enter and after all nodes have exited.
     */
    public TimedNode current;
    /**
     * Cache filled by the first flatten and never cleared, so later enters are not reflected.
     */
    public List<TimedNode> flatNodes;

    public static class TimedNode {
        public Interceptor interceptor;

        public List<TimedNode> children = new ArrayList<>();

        public TimedNode parent;

        public long startTime;
        public long endTime;

        /**
         * Left at 0 until flatten computes it.
         */
        public long selfTime;
    }

    public void enter(Interceptor interceptor) {
        TimedNode node = new TimedNode();
        node.interceptor = interceptor;
        node.startTime = SystemClock.uptimeMillis();
        // With nothing open, the new node becomes the root and drops any earlier tree.
        if (current == null) {
            current = node;
            root = node;
        } else {
            current.children.add(node);
            node.parent = current;
            current = node;
        }
    }

    public void exit() {
        // Requires an open node; calling exit with current null throws NullPointerException.
        current.endTime = SystemClock.uptimeMillis();
        current = current.parent;
    }

    public void exitUntil(Interceptor interceptor) {
        while (current != null) {
           // Matches by instance identity. The matching node stays open as current. If there is no
           // match, every node is closed and current becomes null.
           if (current.interceptor == interceptor) {
               break;
           } else {
               current.endTime = SystemClock.uptimeMillis();
               current = current.parent;
           }
        }
    }

    public void exitAll() {
        while (current != null) {
            current.endTime = SystemClock.uptimeMillis();
            current = current.parent;
        }
    }

    public TimedNode getCurrent() {
        return current;
    }

    public TimedNode getRoot() {
        return root;
    }

    public List<TimedNode> flatten() {
        // Any call after the first returns the same list without recomputing.
        if (flatNodes != null) {
            return flatNodes;
        }
        List<TimedNode> nodes = new ArrayList<>();
        if (root != null) {
            Stack<TimedNode> stack = new Stack<>();
            stack.push(root);
            while (!stack.isEmpty()) {
                TimedNode node = stack.pop();
                if (node != null) {
                    nodes.add(node);
                    // Example: a parent from 0 to 100 with children from 10 to 40 and 50 to 70
                    // gets 100 - 30 - 20 = 50.
                    node.selfTime = node.endTime - node.startTime;
                    // Children are pushed last-first so they pop in insertion order, keeping a
                    // preorder list.
                    for (int i = node.children.size() - 1; i >= 0; i--) {
                        TimedNode child = node.children.get(i);
                        node.selfTime -= (child.endTime - child.startTime);
                        stack.push(child);
                    }
                }
            }
        }
        flatNodes = nodes;
        return nodes;
    }

    public String summarize() {
        List<TimedNode> nodes = flatten();
        StringBuilder builder = new StringBuilder();
        for (TimedNode node : nodes) {
            // Negative self times are skipped, for example a node never exited, whose endTime is
            // still 0.
            if (node.selfTime >= 0L) {
                builder.append(node.interceptor.getClass().getName())
                        .append(":")
                        .append(node.selfTime)
                        .append(",");
            }
        }
        if (builder.length() > 0) {
            // Removes the trailing comma.
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    public Map<String, Long> toMap() {
        List<TimedNode> nodes = flatten();
        Map<String, Long> map = new HashMap<>();
        for (TimedNode node : nodes) {
            if (node.selfTime >= 0L) {
                // Keys are class names, so a later node of the same interceptor class in preorder
                // overwrites an earlier one.
                map.put(node.interceptor.getClass().getName(), node.selfTime);
            }
        }
        return map;
    }
}
