// Stand-in for the Wearable Data Layer that Google Play services keeps between a phone and its
// watch (no class of the library): one process plays both nodes, one Data Layer per Application.
// A caller's node is its device's role: "watch" when the package manager reports FEATURE_WATCH,
// else "phone". Items put are stored as wear://<node>/<path> and seen by both roles; data events,
// messages and capability changes go to the other role and reach it when that role next calls the
// Data Layer (in one process only one role runs at a time), on a delivery thread, through the
// WearableListenerService subclasses the manifest declares for the action and path. The phone node
// is always present; the watch node once the watch role has advertised a capability.
package com.google.android.gms.wearable;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

final class DataLayer {
    /**
     * Node ids here are the fixed role names "phone" and "watch", whereas Play services gives each
     * node an opaque id of its own.
     */
    static final String PHONE = "phone";
    static final String WATCH = "watch";
    private static final Map<Context, DataLayer> LAYERS = new HashMap<>();
    private static final Executor DELIVERY = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "wearable-data-layer");
        thread.setDaemon(true);
        return thread;
    });

    private final Context app;
    private final Map<String, DataItem> items = new LinkedHashMap<>();
    private final Map<String, Set<String>> capabilities = new HashMap<>();
    /** {node, capability, listener} */
    private final List<Object[]> listeners = new ArrayList<>();
    /** {node, Runnable}: what waits for that node's role to run. */
    private final List<Object[]> pending = new ArrayList<>();
    private int messages;

    private DataLayer(Context app) {
        this.app = app;
    }

    static DataLayer of(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DataLayer layer;
        synchronized (LAYERS) {
            layer = LAYERS.computeIfAbsent(app, DataLayer::new);
        }
        layer.flush();
        return layer;
    }

    private String role() {
        return app.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH) ? WATCH : PHONE;
    }

    private static String other(String node) {
        return PHONE.equals(node) ? WATCH : PHONE;
    }

    private Set<String> capabilities(String node) {
        return capabilities.computeIfAbsent(node, key -> new HashSet<>());
    }

    private boolean present(String node) {
        return PHONE.equals(node) || !capabilities(WATCH).isEmpty();
    }

    private void flush() {
        String role = role();
        List<Runnable> ready = new ArrayList<>();
        synchronized (this) {
            for (Iterator<Object[]> it = pending.iterator(); it.hasNext(); ) {
                Object[] waiting = it.next();
                if (waiting[0].equals(role)) {
                    ready.add((Runnable) waiting[1]);
                    it.remove();
                }
            }
        }
        for (Runnable runnable : ready) DELIVERY.execute(runnable);
    }

    synchronized DataItem put(PutDataRequest request) {
        String role = role();
        Uri uri = new Uri.Builder().scheme(PutDataRequest.WEAR_URI_SCHEME).authority(role)
            .path(request.getUri().getPath()).build();
        Item item = new Item(uri, request.getData());
        items.put(uri.toString(), item);
        List<DataEvent> events = Collections.singletonList(item);
        // Each put queues a data-changed event, even when the bytes equal those already stored;
        // Play services only syncs and signals an item whose data changed.
        deliver(other(role), DataClient.ACTION_DATA_CHANGED, uri, service -> service.onDataChanged(new DataEventBuffer(events)));
        return item;
    }

    /** Items whose node matches the uri's host ("*" for any) and whose path equals, or starts with, its path. */
    synchronized List<DataItem> find(Uri uri, int filterType, boolean delete) {
        String host = uri.getHost();
        String path = uri.getPath() == null ? "" : uri.getPath();
        List<DataItem> found = new ArrayList<>();
        for (Iterator<DataItem> it = items.values().iterator(); it.hasNext(); ) {
            DataItem item = it.next();
            String itemPath = item.getUri().getPath();
            boolean node = host == null || "*".equals(host) || host.equals(item.getUri().getHost());
            if (node && (filterType == DataClient.FILTER_PREFIX ? itemPath.startsWith(path) : itemPath.equals(path))) {
                found.add(item);
                if (delete) it.remove();
            }
        }
        return found;
    }

    synchronized Task<Integer> send(String nodeId, String path) {
        String role = role();
        String target = other(role);
        if (!target.equals(nodeId) || !present(target)) {
            return Tasks.forException(new ApiException(new Status(4000, "TARGET_NODE_NOT_CONNECTED")));
        }
        MessageEvent message = () -> path;
        Uri uri = new Uri.Builder().scheme(PutDataRequest.WEAR_URI_SCHEME).authority(role).path(path).build();
        deliver(target, MessageClient.ACTION_MESSAGE_RECEIVED, uri, service -> service.onMessageReceived(message));
        return Tasks.forResult(++messages);
    }

    synchronized List<Node> connectedNodes() {
        String target = other(role());
        return present(target) ? Collections.singletonList(new Peer(target)) : Collections.emptyList();
    }

    synchronized CapabilityInfo capability(String name) {
        return info(name, other(role()));
    }

    private CapabilityInfo info(String name, String node) {
        Set<Node> nodes = new HashSet<>();
        if (present(node) && capabilities(node).contains(name)) nodes.add(new Peer(node));
        return () -> nodes;
    }

    synchronized void advertise(String name) {
        String role = role();
        if (!capabilities(role).add(name)) return;
        CapabilityInfo info = info(name, role);
        for (Object[] listener : listeners) {
            if (listener[0].equals(other(role)) && listener[1].equals(name)) {
                Runnable call = () -> ((CapabilityClient.OnCapabilityChangedListener) listener[2]).onCapabilityChanged(info);
                pending.add(new Object[] {listener[0], call});
            }
        }
    }

    synchronized void listen(CapabilityClient.OnCapabilityChangedListener listener, String name) {
        listeners.add(new Object[] {role(), name, listener});
    }

    private void deliver(String node, String action, Uri uri, Consumer<WearableListenerService> call) {
        if (!present(node)) return;
        Runnable delivery = () -> {
            Intent intent = new Intent(action, uri).setPackage(app.getPackageName());
            for (ResolveInfo info : app.getPackageManager().queryIntentServices(intent, 0)) {
                try {
                    WearableListenerService service = (WearableListenerService) app.getClassLoader()
                        .loadClass(info.serviceInfo.name).getDeclaredConstructor().newInstance();
                    service.attach(app);
                    // A fresh service instance is built, called once and destroyed for every
                    // delivery, unlike a service Android binds, which can stay alive between
                    // events.
                    service.onCreate();
                    call.accept(service);
                    service.onDestroy();
                } catch (ReflectiveOperationException | RuntimeException e) {
                    Log.w("DataLayer", "listener service " + info.serviceInfo.name + " failed", e);
                }
            }
        };
        pending.add(new Object[] {node, delivery});
    }

    private static final class Item implements DataItem, DataEvent {
        private final Uri uri;
        private final byte[] data;

        Item(Uri uri, byte[] data) {
            this.uri = uri;
            this.data = data;
        }

        @Override public Uri getUri() { return uri; }
        @Override public byte[] getData() { return data; }
        @Override public int getType() { return TYPE_CHANGED; }
        @Override public DataItem getDataItem() { return this; }
    }

    private static final class Peer implements Node {
        private final String id;

        Peer(String id) {
            this.id = id;
        }

        @Override public String getId() { return id; }
        @Override public String getDisplayName() { return PHONE.equals(id) ? "Phone" : "Watch"; }
        /**
         * Always reports nearby, where Play services reports whether the node is directly
         * connected.
         */
        @Override public boolean isNearby() { return true; }
    }
}
