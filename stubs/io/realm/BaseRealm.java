// Stand-in for the object database's realm base: thread checks, transactions, and proxies for rows.
package io.realm;

import io.realm.internal.OsSharedRealm;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.util.List;

public abstract class BaseRealm {
    public static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    public final long threadId = Thread.currentThread().getId();
    public final OsSharedRealm sharedRealm = new OsSharedRealm();
    public final RealmSchema schema;
    final RealmProxyMediator mediator;

    BaseRealm(RealmProxyMediator mediator) {
        this.mediator = mediator;
        this.schema = new RealmSchema(mediator);
    }

    /**
     * A fixed relative name in this stub, unlike Realm, which returns the canonical path of the
     * file the configuration opened.
     */
    public String getPath() {
        return "default.realm";
    }

    public boolean isFrozen() {
        return sharedRealm.isFrozen();
    }

    /**
     * Only the thread is checked in this stub, unlike Realm, which also throws
     * IllegalStateException once the instance has been closed.
     */
    public void checkIfValid() {
        if (threadId != Thread.currentThread().getId()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    public Table getTable(Class<? extends RealmModel> clazz) {
        return OsSharedRealm.getTable(mediator.getExpectedObjectSchemaInfoMap().get(clazz));
    }

    public <E extends RealmModel> E get(Class<E> clazz, long key, boolean acceptDefaultValue, List<String> excludeFields) {
        UncheckedRow row = new UncheckedRow(getTable(clazz), key);
        return mediator.newInstance(clazz, this, row, schema.getColumnInfo(clazz), acceptDefaultValue, excludeFields);
    }

    public void beginTransaction() {
        checkIfValid();
        OsSharedRealm.beginTransaction();
    }

    public void commitTransaction() {
        checkIfValid();
        OsSharedRealm.commitTransaction();
    }

    public void cancelTransaction() {
        checkIfValid();
        OsSharedRealm.cancelTransaction();
    }

    public boolean isInTransaction() {
        return OsSharedRealm.isInTransaction();
    }

    public static final class RealmObjectContext {
        public BaseRealm realm;
        public Row row;
        public ColumnInfo columnInfo;
        public boolean acceptDefaultValue;
        public List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }

        public void clear() {
            set(null, null, null, false, null);
        }
    }
}
