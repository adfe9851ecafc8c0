/*
 * Stand-in for the maker's common library com.vanchu.libs (no registry serves it):
 * a list that save() persists under its key in the app's files, and that a new
 * instance with the same key reads back. Written from its callers in this project.
 */
package com.vanchu.libs.common.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListCache<T extends Serializable> {
    private final File file;
    private final int maxCount;
    private final List<T> list = new ArrayList<T>();

    /** @param extra unused by this project (always null) */
    public ListCache(Context context, String key, int maxCount, Object extra) {
        this.file = new File(new File(context.getFilesDir(), "list_cache"), key);
        this.maxCount = maxCount;
        load();
    }

    /** The live list: changes are kept by the next save(). */
    public List<T> getList() {
        return list;
    }

    public boolean save() {
        while (list.size() > maxCount) {
            list.remove(0);
        }
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new ArrayList<T>(list));
            return true;
        } catch (Exception e) {
            com.vanchu.libs.common.util.Logger.logException(e);
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private void load() {
        if (!file.exists()) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            list.addAll((List<T>) in.readObject());
        } catch (Exception e) {
            com.vanchu.libs.common.util.Logger.logException(e);
        }
    }
}
