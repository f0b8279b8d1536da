/*
 * Maps URIs to data in a tree with one level per segment: scheme, then host, then each path
 * segment. store attaches a string and register attaches a BundleInfo to the node of a full path.
 * lookup answers only an exact path, while getHandle returns the bundle of the first leaf it
 * meets, so a registered path also matches every longer URI below it. Every public walk holds the
 * static LOCK, which all instances share.
 */
package app.bundle;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

public class UriTree {


    public static final Object LOCK = new Object();

    public TreeNode root;

    /**
     * The root holds no data, and its children list always exists, so the first step of every walk
     * can read it.
     */
    public UriTree() {
        this.root = new TreeNode();
        root.segment = "root";
        root.children = new ArrayList<>();
    }


    public String lookup(String uri) {
        synchronized (LOCK) {
            Queue<String> segments = toSegments(uri);
            TreeNode node = root;

            do {
                String segment = segments.peek();
                int segLen = segments.size();

                // A leaf has no children list, so a longer path is not in the tree.
                if (node.children == null) {
                    return null;
                }

                final int size = node.children.size();
                for (int i = 0; i < size; i++) {
                    if (node.children.get(i).segment.equals(segment)) {
                        segments.poll();
                        node = node.children.get(i);
                        break;
                    }
                }

                // No child matched the segment, so the path leaves the tree.
                if (segLen == segments.size()) {
                    return null;
                }

                if (segments.size() == 0) {
                    return TreeNode.getValue(node);
                }
            } while (true);
        }
    }


    /**
     * When the last node already exists, its value stays as it was; only a newly created last node
     * receives the value.
     */
    public void store(String uri, String value) {
        synchronized (LOCK) {
            TreeNode node = root;
            Queue<String> segments = toSegments(uri);
            do {
                // toSegments always yields at least the scheme and host entries, so segment is
                // never null here.
                String segment = segments.poll();
                TreeNode child = findChild(node, segment);
                if (child == null) {
                    child = new TreeNode();
                    child.segment = segment;

                    // Only the last new segment becomes a leaf without a children list; an
                    // existing leaf reached before the end gets one in findChild.
                    if (segments.size() != 0) {
                        child.children = new ArrayList<>();
                    } else {
                        TreeNode.setValue(child, value);
                    }

                    node.children.add(child);
                }

                node = child;
            } while (segments.size() > 0);
        }
    }

    // Returns the bundle of the first leaf reached along the uri's segments.
    public BundleInfo getHandle(String uri) {
        synchronized (LOCK) {
            Queue<String> segments = toSegments(uri);
            TreeNode node = root;
            do {
                String segment = segments.peek();
                int segLen = segments.size();

                final int size = node.children.size();
                for (int i = 0; i < size; i++) {
                    if (node.children.get(i).segment.equals(segment)) {
                        segments.poll();
                        node = node.children.get(i);
                        break;
                    }
                }

                if (segLen == segments.size()) {
                    return null;
                }

                if (!node.segment.equalsIgnoreCase("root") && node.children == null) {
                    return TreeNode.getResource(node);
                }

                if (segments.size() == 0) {
                    return TreeNode.getResource(node);
                }
            } while (true);
        }
    }

    /**
     * Gives a leaf an empty children list before searching, which turns it into an inner node that
     * keeps its value and resource. lookup and getHandle then no longer stop there as a leaf. It
     * takes no lock itself.
     */
    public final TreeNode findChild(TreeNode node, String segment) {
        if (node.children == null) {
            node.children = new ArrayList<>();
        }
        final int size = node.children.size();
        for (int i = 0; i < size; i++) {
            if (node.children.get(i).segment.equals(segment)) {
                return node.children.get(i);
            }
        }
        return null;
    }


    /**
     * Walks the path like store, but the last new node gets the bundle in resource instead of
     * value.
     */
    public void register(String uri, BundleInfo resource) {
        synchronized (LOCK) {
            TreeNode node = root;
            Queue<String> segments = toSegments(uri);
            do {

                String segment = segments.poll();
                TreeNode child = findChild(node, segment);
                if (child == null) {
                    child = new TreeNode();
                    child.segment = segment;

                    if (segments.size() != 0) {
                        child.children = new ArrayList<>();
                    } else {
                        TreeNode.setResource(child, resource);
                    }

                    node.children.add(child);
                }

                node = child;
            } while (segments.size() > 0);
        }
    }

    /**
     * The scheme comes first, then the host, then the path segments; query and fragment are not
     * part of the key. A missing scheme or host is an empty segment.
     */
    public final Queue<String> toSegments(String uri) {
        Uri parse = Uri.parse(uri);
        String scheme = parse.getScheme();
        String authority = parse.getHost();
        List<String> pathSegments = parse.getPathSegments();
        Queue<String> segments = new LinkedBlockingDeque<>();

        segments.add(scheme == null ? "" : scheme);
        segments.add(authority == null ? "" : authority);
        for (String segment : pathSegments) {
            segments.add(segment);
        }
        return segments;
    }

    /**
     * A node without a children list is a leaf. store fills value and register fills resource, and
     * lookup and getHandle each read only their own field.
     */
    public static class TreeNode {

        public String segment;
        public ArrayList<TreeNode> children;

        public String value;
        public BundleInfo resource;

        public TreeNode() {
        }

        public static String setValue(TreeNode node, String item) {
            node.value = item;
            return node.value;
        }

        public static String getValue(TreeNode node) {
            return node.value;
        }

        public static BundleInfo getResource(TreeNode node) {
            return node.resource;
        }

        public static BundleInfo setResource(TreeNode node, BundleInfo resource) {
            node.resource = resource;
            return node.resource;
        }
    }

}
