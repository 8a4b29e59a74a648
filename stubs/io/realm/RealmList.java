// Stand-in for the object database's list: a plain list when unmanaged, a view over a row's link list when managed.
package io.realm;

import io.realm.internal.OsList;
import io.realm.internal.RealmObjectProxy;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class RealmList<E> extends AbstractList<E> {
    private final Class<E> clazz;
    private final OsList osList;
    private final BaseRealm realm;
    private final ArrayList<E> unmanagedList;

    public RealmList() {
        this.clazz = null;
        this.osList = null;
        this.realm = null;
        this.unmanagedList = new ArrayList<>();
    }

    @SafeVarargs
    public RealmList(E... objects) {
        this();
        unmanagedList.addAll(Arrays.asList(objects));
    }

    public RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        this.clazz = clazz;
        this.osList = osList;
        this.realm = realm;
        this.unmanagedList = null;
    }

    public boolean isManaged() {
        return realm != null;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public E get(int index) {
        if (realm == null) {
            return unmanagedList.get(index);
        }
        realm.checkIfValid();
        return (E) realm.get((Class) clazz, osList.getRowKey(index), false, Collections.<String>emptyList());
    }

    @Override
    public int size() {
        if (realm == null) {
            return unmanagedList.size();
        }
        realm.checkIfValid();
        return (int) osList.size();
    }

    @Override
    public void add(int index, E element) {
        if (realm == null) {
            unmanagedList.add(index, element);
        } else {
            osList.insertRow(index, rowKey(element));
        }
        modCount++;
    }

    @Override
    public E set(int index, E element) {
        if (realm == null) {
            return unmanagedList.set(index, element);
        }
        E previous = get(index);
        osList.setRow(index, rowKey(element));
        return previous;
    }

    @Override
    public E remove(int index) {
        if (realm == null) {
            modCount++;
            return unmanagedList.remove(index);
        }
        E previous = get(index);
        osList.removeRow(index);
        modCount++;
        return previous;
    }

    @Override
    public void clear() {
        if (realm == null) {
            unmanagedList.clear();
        } else {
            realm.checkIfValid();
            osList.removeAll();
        }
        modCount++;
    }

    private long rowKey(E element) {
        realm.checkIfValid();
        RealmModel model = (RealmModel) element;
        if (!RealmObject.isManaged(model)) {
            // This is always copyToRealm in this stub, so an unmanaged element whose primary key
            // already exists throws, unlike Realm, which uses copyToRealmOrUpdate for classes with
            // a primary key.
            model = ((Realm) realm).copyToRealm(model);
        }
        ProxyState<?> proxyState = ((RealmObjectProxy) model).realmGet$proxyState();
        if (proxyState.getRealm$realm() != realm) {
            throw new IllegalArgumentException("Cannot copy an object from another Realm instance.");
        }
        return proxyState.getRow$realm().getObjectKey();
    }
}
