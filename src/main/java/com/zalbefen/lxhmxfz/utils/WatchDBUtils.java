/*
 * Stores agendas and agenda types in a local SQLite database through the xUtils DbManager. Access
 * goes through a lazily created singleton that opens the database on first use. Agenda types carry
 * a numeric type, and agendas refer to it in their type_id column. Before the type methods run,
 * ensureDefaultAgendaTypes seeds two named types: 全部, meaning all agendas, and 默认, the default. A
 * new type gets the highest stored type number plus one, and deleting a type moves its agendas
 * onto the default type. Database errors are caught and logged, and callers get false, null or an
 * empty list instead.
 */
package com.zalbefen.lxhmxfz.utils;

import android.util.Log;

import com.zalbefen.lxhmxfz.model.Agenda;
import com.zalbefen.lxhmxfz.model.AgendaType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;
import org.xutils.x;

public class WatchDBUtils {

    private static final String TAG = "watch_db_utils";

    private static WatchDBUtils utils;

    /**
     * Shared by every call. It stays null if opening fails in initDB, and getInstance tries to
     * open the database again on each call while it is still null.
     */
    private static DbManager db;
    /**
     * 全部
     */
    private static final String TYPE_ALL = "全部";
    /**
     * 默认
     */
    private static final String TYPE_DEFAULT = "默认";


    /**
     * Creates the instance on the first call. It opens the database whenever the shared handle is
     * null, so a call after a failed open makes a fresh attempt.
     */
    public static WatchDBUtils getInstance() {
        if (utils == null) {
            synchronized (WatchDBUtils.class) {
                utils = new WatchDBUtils();
            }
        }
        if (db == null) {
            initDB();
        }
        return utils;
    }

    private static void initDB() {

        DbManager.DaoConfig config = new DbManager.DaoConfig();
        config.setDbName("watch.db");
        config.setDbVersion(2);
        config.setTableCreateListener(new DbManager.TableCreateListener() {
            @Override
            public void onTableCreated(DbManager db, TableEntity<?> table) {
                Log.d(TAG, "table created: " + table.getName());
            }
        });
        // The upgrade listener only logs the old and new versions and runs no migration of its
        // own.
        config.setDbUpgradeListener(new DbManager.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                Log.d(TAG, "db upgrade oldVersion " + oldVersion + " , newVersion " + newVersion);
            }
        });

        config.setDbOpenListener(new DbManager.DbOpenListener() {
            @Override
            public void onDbOpened(DbManager db) {
                // Write-ahead logging is switched on each time the database is opened, which lets
                // reads proceed while a write is in progress.
                db.getDatabase().enableWriteAheadLogging();
                Log.d(TAG, "db opened");
            }
        });
        // If opening fails, db stays null and the method returns before the path is logged.
        try {
            db = x.getDb(config);
        } catch (DbException e) {
            Log.e(TAG, "open db error", e);
            return;
        }

        Log.e(TAG, "db_path " + db.getDatabase().getPath());


    }

    /**
     * Type names are unique: if a type with the same name already exists, nothing is saved and
     * false is returned. Otherwise the type is stamped with a creation time and saved.
     * saveBindingId writes the generated row id back into the passed object.
     */
    public boolean addAgendaType(AgendaType agendaType) {
        boolean hasAdded = false;
        try {
            ensureDefaultAgendaTypes();
            AgendaType existingType = db.selector(AgendaType.class)
                    .where(WhereBuilder.b("name", "=", agendaType.getName()))
                    .findFirst();
            if (existingType == null) {
                // orderBy with true sorts descending, so findFirst yields the highest type number.
                // With the seeded types 1 and 2 in place, the first added type gets 3.
                AgendaType maxAgendaType = db.selector(AgendaType.class).orderBy("type", true).findFirst();
                int newType = maxAgendaType != null ? (maxAgendaType.getType() + 1) : 1;
                agendaType.setCreate_time(new Date().getTime());
                agendaType.setType(newType);
                hasAdded = db.saveBindingId(agendaType);
            }
            return hasAdded;
        } catch (Exception e) {
            Log.e(TAG, "add agenda type error", e);
            return false;
        }
    }

    /**
     * "全部" can never be deleted. Agendas store the type number in type_id, not the row id. The
     * type row goes first, so the default type they are moved to is never the deleted one; deleting
     * "默认" seeds a new one. If no default type is found, they keep the old type_id.
     */
    public boolean deleteAgendaType(final AgendaType agendaType) {
        if (agendaType == null || TYPE_ALL.equals(agendaType.getName())) {
            return false;
        }
        try {
            db.delete(agendaType);
            AgendaType defaultAgendaType = getDefaultAgendaType();
            // Matches on the deleted type's number, not its row id. For example, every agenda with
            // type_id 3 is rewritten with the default type's number, its name and a fresh update
            // time.
            List<Agenda> agendaList = db.selector(Agenda.class)
                    .where(WhereBuilder.b("type_id", "=", agendaType.getType()))
                    .findAll();
            if (agendaList != null && defaultAgendaType != null) {
                for (Agenda agenda : agendaList) {
                    agenda.setTypeId(defaultAgendaType.getType());
                    agenda.setTypeName(defaultAgendaType.getName());
                    agenda.setUpdateTime(System.currentTimeMillis());
                    db.update(agenda);
                }
            }
            return true;
        } catch (DbException e) {
            Log.e(TAG, "delete agenda type error", e);
            return false;
        }
    }

    /**
     * Returns the types by type number ascending, so 全部 with number 1 normally comes first. On any
     * error it returns an empty list, never null.
     */
    public List<AgendaType> agendaTypeList() {
        List<AgendaType> agendaTypeList = new ArrayList<>();
        try {
            ensureDefaultAgendaTypes();
            List<AgendaType> list = db.selector(AgendaType.class).orderBy("type", false).findAll();
            if (list != null) {
                agendaTypeList.addAll(list);
            }
        } catch (Exception e) {
            Log.e(TAG, "query agenda type list error", e);
        }
        Log.d(TAG, "agenda type list size " + agendaTypeList.size());
        return agendaTypeList;
    }

    /**
     * Prefers the type named 默认. If that is absent, it falls back to the first type in ascending
     * order that is not 全部. It returns null when only 全部 exists or a query fails.
     */
    public AgendaType getDefaultAgendaType() {
        try {
            ensureDefaultAgendaTypes();
            AgendaType defaultType = db.selector(AgendaType.class)
                    .where(WhereBuilder.b("name", "=", TYPE_DEFAULT))
                    .findFirst();
            if (defaultType != null) {
                return defaultType;
            }
            for (AgendaType agendaType : agendaTypeList()) {
                if (!TYPE_ALL.equals(agendaType.getName())) {
                    return agendaType;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "get default agenda type error", e);
        }
        return null;
    }

    /**
     * An id of 0 or less marks a new agenda: its create and update times are set to the same
     * instant, and saveBindingId fills in its id. Otherwise only the update time changes, and
     * saveOrUpdate writes the row.
     */
    public boolean saveAgenda(Agenda agenda) {
        try {
            long now = System.currentTimeMillis();
            agenda.setUpdateTime(now);
            if (agenda.getId() <= 0) {
                agenda.setCreateTime(now);
                return db.saveBindingId(agenda);
            }

            db.saveOrUpdate(agenda);
            return true;
        } catch (DbException e) {
            Log.e(TAG, "save agenda error", e);
            return false;
        }
    }

    public Agenda getAgenda(long id) {
        try {
            return db.selector(Agenda.class)
                    .where(WhereBuilder.b("id", "=", id))
                    .findFirst();
        } catch (DbException e) {
            Log.e(TAG, "get agenda error", e);
            return null;
        }
    }

    /**
     * Pinned agendas come first (is_top descending), then by target_time ascending. Ties are
     * broken with the newest created agenda first.
     */
    public List<Agenda> agendaList() {
        try {
            List<Agenda> agendaList = db.selector(Agenda.class)
                    .orderBy("is_top", true)
                    .orderBy("target_time", false)
                    .orderBy("create_time", true)
                    .findAll();
            return agendaList != null ? agendaList : new ArrayList<Agenda>();
        } catch (DbException e) {
            Log.e(TAG, "query agenda list error", e);
            return new ArrayList<>();
        }
    }

    /**
     * A typeId of 1 or less, which includes the seeded 全部 type, returns every agenda. Any other
     * value filters on type_id and keeps the same ordering as agendaList.
     */
    public List<Agenda> agendaListByType(int typeId) {
        if (typeId <= 1) {
            return agendaList();
        }
        try {
            List<Agenda> agendaList = db.selector(Agenda.class)
                    .where(WhereBuilder.b("type_id", "=", typeId))
                    .orderBy("is_top", true)
                    .orderBy("target_time", false)
                    .orderBy("create_time", true)
                    .findAll();
            return agendaList != null ? agendaList : new ArrayList<Agenda>();
        } catch (DbException e) {
            Log.e(TAG, "query agenda list by type error", e);
            return new ArrayList<>();
        }
    }

    public boolean deleteAgenda(long id) {
        try {
            // The row is loaded first, so an unknown id returns false without issuing a delete.
            Agenda agenda = getAgenda(id);
            if (agenda == null) {
                return false;
            }
            db.delete(agenda);
            return true;
        } catch (DbException e) {
            Log.e(TAG, "delete agenda error", e);
            return false;
        }
    }

    /**
     * Guarantees that both named types exist. An empty table is seeded with 全部 as 1 and 默认 as 2.
     * Otherwise each missing type is recreated: 全部 always with number 1, and 默认 with the highest
     * stored number plus one. For example, if types 1 to 4 exist, a new 默认 becomes 5. Errors
     * propagate to the caller.
     */
    private void ensureDefaultAgendaTypes() throws DbException {
        List<AgendaType> agendaTypes = db.selector(AgendaType.class).findAll();
        if (agendaTypes == null || agendaTypes.isEmpty()) {
            AgendaType allType = new AgendaType(TYPE_ALL, 1);
            allType.setCreate_time(System.currentTimeMillis());
            db.saveBindingId(allType);

            AgendaType defaultType = new AgendaType(TYPE_DEFAULT, 2);
            defaultType.setCreate_time(System.currentTimeMillis());
            db.saveBindingId(defaultType);
            return;
        }

        AgendaType allType = db.selector(AgendaType.class)
                .where(WhereBuilder.b("name", "=", TYPE_ALL))
                .findFirst();
        if (allType == null) {
            allType = new AgendaType(TYPE_ALL, 1);
            allType.setCreate_time(System.currentTimeMillis());
            db.saveBindingId(allType);
        }

        AgendaType defaultType = db.selector(AgendaType.class)
                .where(WhereBuilder.b("name", "=", TYPE_DEFAULT))
                .findFirst();
        if (defaultType == null) {
            defaultType = new AgendaType(TYPE_DEFAULT);
            defaultType.setCreate_time(System.currentTimeMillis());
            AgendaType maxAgendaType = db.selector(AgendaType.class).orderBy("type", true).findFirst();
            defaultType.setType(maxAgendaType != null ? maxAgendaType.getType() + 1 : 2);
            db.saveBindingId(defaultType);
        }
    }
}
