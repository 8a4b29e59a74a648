/*
 * Backs the IntegrationModel accessors with a Realm row, reading and writing through
 * proxyState.row with column keys held in columnInfo. The static block builds the object schema
 * for the Integration class, and IntegrationColumnInfo resolves that class's column keys from a
 * schema. realm$injectObjectContext must fill columnInfo and proxyState from the current object
 * context before any accessor runs. Each setter then branches on proxyState.underConstruction.
 */
package io.realm;

import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import model.IntegrationModel;
import model.RealmMapModel;
import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

public class IntegrationRealmProxy extends IntegrationModel
implements RealmObjectProxy {

  /**
   * Holds the schema for the Integration class, with three persisted properties and no computed
   * ones, built once when the class loads.
   */
  public static final OsObjectSchemaInfo INTEGRATION_INFO;
  static {
      String className = "Integration";
      
      // The parallel arrays below are read by the same index: 0 is id, 1 is config and 2 is
      // categoryKey. Adding a field means extending every array and this size.
      long[] persistedIntegrationProperties = new long[3];
      long[] computedIntegrationProperties = new long[0];
      RealmFieldType[] persistedIntegrationOsTypes = new RealmFieldType[] {RealmFieldType.STRING,RealmFieldType.LIST,RealmFieldType.STRING};
      String[] persistedIntegrationOsFieldNames = new String[] {"id","config","categoryKey"};
      boolean[] persistedIntegrationOsNullable = new boolean[] {false,false,false};
      // Only id is flagged as indexed, and none of the three properties is nullable.
      boolean[] persistedIntegrationOsIndexed = new boolean[] {true,false,false};
      persistedIntegrationProperties[0] = Property.nativeCreatePersistedProperty(
        persistedIntegrationOsFieldNames[0],
        "",
        Property.convertFromRealmFieldType(persistedIntegrationOsTypes[0], persistedIntegrationOsNullable[0]),
        persistedIntegrationOsIndexed[0],
        false
      );
      // config is a list of links whose target class is named RealmMap, so it uses the
      // link-property builder instead of the plain one.
      persistedIntegrationProperties[1] = Property.nativeCreatePersistedLinkProperty(
        persistedIntegrationOsFieldNames[1],
        "",
        Property.convertFromRealmFieldType(persistedIntegrationOsTypes[1], persistedIntegrationOsNullable[1]),
        "RealmMap"
      );
      persistedIntegrationProperties[2] = Property.nativeCreatePersistedProperty(
        persistedIntegrationOsFieldNames[2],
        "",
        Property.convertFromRealmFieldType(persistedIntegrationOsTypes[2], persistedIntegrationOsNullable[2]),
        persistedIntegrationOsIndexed[2],
        false
      );
      OsObjectSchemaInfo objectSchemaInfo = new OsObjectSchemaInfo(
        "",
        className,
        false,
        null
      );
      // Attaches the persisted properties and the empty computed array to the native schema object
      // before it is published in INTEGRATION_INFO.
      OsObjectSchemaInfo.addProperties(
        objectSchemaInfo.nativePtr,
        persistedIntegrationProperties,
        computedIntegrationProperties
      );
      INTEGRATION_INFO = objectSchemaInfo;
  }
   /**
    * Holds the column keys for the three Integration fields, looked up by name in a given schema.
    */
   public static final class IntegrationColumnInfo extends ColumnInfo {
    public long idIndex;
    public long configIndex;
    public long categoryKeyIndex;

    public IntegrationColumnInfo(OsSchemaInfo originalSchemaInfo) {
      // The 3 matches the number of columns registered below.
      super(3,true);
      OsObjectSchemaInfo originalObjectSchemaInfo = originalSchemaInfo.getObjectSchemaInfo("Integration");
      idIndex = addColumnDetails("id", "id", originalObjectSchemaInfo);
      configIndex = addColumnDetails("config", "config", originalObjectSchemaInfo);
      categoryKeyIndex = addColumnDetails("categoryKey", "categoryKey", originalObjectSchemaInfo);
    }

    @Override
    public final void copy(final ColumnInfo arg0, final ColumnInfo arg1) {
      // Both arguments are cast to IntegrationColumnInfo, so any other ColumnInfo subtype throws
      // ClassCastException. The keys are copied from arg0 into arg1.
      IntegrationColumnInfo src = (IntegrationColumnInfo) arg0;
      IntegrationColumnInfo dst = (IntegrationColumnInfo) arg1;
      dst.idIndex = src.idIndex;
      dst.configIndex = src.configIndex;
      dst.categoryKeyIndex = src.categoryKeyIndex;
    }
  }

  /**
   * columnInfo and proxyState stay null until realm$injectObjectContext runs.
   */
  public IntegrationColumnInfo columnInfo;
  public ProxyState<IntegrationModel> proxyState;
  /**
   * Caches the wrapper that getConfig creates on its first read.
   */
  public RealmList<RealmMapModel> configList;

  public IntegrationRealmProxy() {
    // No initializer in this class sets proxyState, so this line needs realm$injectObjectContext
    // to have assigned it already; otherwise it throws NullPointerException.
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Returns early once the context is injected, so repeated calls keep the first context.
    if (proxyState != null) {
      return;
    }

    // Copies the realm, the row and the construction options from the context that is current at
    // this moment into this proxy.
    final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
    columnInfo = (IntegrationColumnInfo) context.columnInfo;
    proxyState = new ProxyState<IntegrationModel>(this);
    proxyState.realm = context.realm;
    proxyState.row = context.row;
    proxyState.acceptDefaultValue = context.acceptDefaultValue;
    proxyState.excludeFields = context.excludeFields;
  }

  @Override
  @SuppressWarnings("cast")
  public String getId() {
    // Checks the owning realm before touching the row, as every getter here does.
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.idIndex);
  }

  @Override
  public void setId(String value) {
    // The value is never written: during construction the call returns silently, and after
    // construction it throws.
    if (!proxyState.underConstruction) {
      // Primary Key
      throw ExceptionFactory.create(proxyState.realm, "Primary key field 'id' cannot be changed after object was created.");
    }
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<RealmMapModel> getConfig() {
    proxyState.realm.checkIfValid();
    // use the cached value if available
    if (configList != null) {
      return configList;
    } else {
      OsList osList = proxyState.row.getModelList(columnInfo.configIndex);
      configList = new RealmList<RealmMapModel>(RealmMapModel.class, osList, proxyState.realm);
      return configList;
    }
  }

  @Override
  public void setConfig(RealmList<RealmMapModel> value) {
    // During construction the value is dropped when defaults are not accepted or when config is
    // listed in excludeFields.
    if (proxyState.underConstruction) {
      if(!proxyState.acceptDefaultValue) {
        return;
      }
      if(proxyState.excludeFields.contains("config")) {
        return;
      }
      // Rebuilds an unmanaged list so that each non-null element is managed: nulls and proxies are
      // kept, and plain objects are copied into the realm with copyToRealm.
      if (value != null && !value.isManaged()) {
        Realm realm = (Realm) proxyState.realm;
        RealmList<RealmMapModel> original = value;
        value = new RealmList<RealmMapModel>();
        for (RealmMapModel item : original) {
          if (item == null || item instanceof RealmObjectProxy) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm((RealmMapModel) item));
          }
        }
      }
    }
    proxyState.realm.checkIfValid();
    OsList links = proxyState.row.getModelList(columnInfo.configIndex);
    // each helper links the object's row and returns the next index
    if (value != null && value.size() == links.size()) {
      int objects = value.size();
      RealmMapModel linkedObject;
      for (int i = 0; i < objects; i = LinkListSetter.setAndAdvance(((RealmObjectProxy) linkedObject).realmGet$proxyState().row, links, i, i, 1)) {
        linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
      }
    } else {
      // Otherwise the list is cleared and refilled by appending; for example, two elements over
      // five links leave exactly two. A null value leaves the list empty.
      links.removeAll();
      if (value == null) {
        return;
      }
      int objects = value.size();
      RealmMapModel linkedObject;
      for (int i = 0; i < objects; i = LinkListAppender.appendAndAdvance(((RealmObjectProxy) linkedObject).realmGet$proxyState().row, links, i, 1)) {
        linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
      }
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String getCategoryKey() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.categoryKeyIndex);
  }

  @Override
  public void setCategoryKey(String value) {
    // During construction the write goes through the table by object key and does not consult
    // excludeFields. When defaults are not accepted, the write is skipped.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.categoryKeyIndex, proxyState.row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.categoryKeyIndex, proxyState.row.getObjectKey(), value, true);
      return;
    }
    // Outside construction, a null value clears the column and any other value is stored as given.
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.categoryKeyIndex);
      return;
    }

    proxyState.row.setString(columnInfo.categoryKeyIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public ProxyState<?> realmGet$proxyState() {
    // Returns null until realm$injectObjectContext has run.
    return proxyState;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An invalid object prints only a fixed marker, so no getter is called on it.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("Integration = proxy[");
    {
      stringBuilder.append("{id:");
      stringBuilder.append(getId() != null ? getId() : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{config:");
      // The list is shown only by its size, so a full result looks like Integration =
      // proxy[{id:x},{config:RealmList<RealmMap>[2]},{categoryKey:null}].
      stringBuilder.append("RealmList<RealmMap>[").append(getConfig().size()).append("]");
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{categoryKey:");
      stringBuilder.append(getCategoryKey() != null ? getCategoryKey() : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append("]");
    return stringBuilder.toString();
  }
}
