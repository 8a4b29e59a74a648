// Stand-in for the object database's query: string equality on named fields, run over a table or the object store.
package io.realm;

import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<String> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Field names are checked only when findAll meets a row in this stub, unlike Realm, which
     * throws IllegalArgumentException for an unknown field here.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    public E findFirst() {
        List<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    /**
     * Returns a fixed list in this stub, unlike Realm's live RealmResults.
     */
    public List<E> findAll() {
        realm.checkIfValid();
        List<E> results = new ArrayList<>();
        if (realm.mediator.getExpectedObjectSchemaInfoMap().containsKey(clazz)) {
            Table table = realm.getTable(clazz);
            for (long key : table.keys()) {
                boolean match = true;
                for (int i = 0; i < fields.size() && match; i++) {
                    long column = table.getColumnKey(fields.get(i));
                    if (column == -1) {
                        throw new IllegalArgumentException("Invalid query: field '" + fields.get(i) + "' not found in class '" + table.getClassName() + "'.");
                    }
                    match = Objects.equals(table.getValue(column, key), values.get(i));
                }
                if (match) {
                    results.add(realm.get(clazz, key, false, Collections.<String>emptyList()));
                }
            }
            return results;
        }
        for (Object stored : new ArrayList<>(OsSharedRealm.objects(clazz).values())) {
            boolean match = true;
            for (int i = 0; i < fields.size() && match; i++) {
                match = Objects.equals(Realm.field(stored, fields.get(i)), values.get(i));
            }
            if (match) {
                results.add(clazz.cast(stored));
            }
        }
        return results;
    }
}
