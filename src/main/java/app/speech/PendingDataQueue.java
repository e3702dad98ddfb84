/*
 * Collects byte chunks in per-key queues, creating a queue on a key's first enqueue. flushAll
 * hands each queue with its key to AudioFileUtils.writeQueueToFile and leaves the map unchanged
 * afterwards.
 */
package app.speech;

import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class PendingDataQueue {
    public HashMap<String, ConcurrentLinkedQueue<byte[]>> queues = new HashMap<>();

    public void flushAll() {
        for (String key : queues.keySet()) {
            ConcurrentLinkedQueue<byte[]> queue = queues.get(key);
            AudioFileUtils.writeQueueToFile(queue, key);
        }
    }

    public void enqueue(String key, byte[] data) {
        // Chunks keep insertion order within a key, but the map around the queues is a plain
        // HashMap.
        if (queues.containsKey(key)) {
            queues.get(key).add(data);
            return;
        }
        ConcurrentLinkedQueue<byte[]> queue = new ConcurrentLinkedQueue<>();
        queue.add(data);
        queues.put(key, queue);
    }
}
