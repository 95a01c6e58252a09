/*
 * A greenDAO session built from the master's configs: each DAO config is cloned and given this
 * session's identity scope, then its DAO is created and registered for its entity class, so the
 * session's generic calls can find it.
 */
package com.midenix.comm.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity, sharing this session's identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final StepDao stepDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so the identity scope set here belongs to this session alone and not to the
        // master's shared config or to other sessions.
        DaoConfig stepDaoConfig = daoConfigMap.get(StepDao.class).clone();
        stepDaoConfig.initIdentityScope(type);

        DaoConfig userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        stepDao = new StepDao(stepDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Maps the entity class to its DAO for the session's generic insert, load and delete
        // calls.
        registerDao(StepEntity.class, stepDao);
        registerDao(UserEntity.class, userDao);
    }

    public StepDao getStepDao() {
        return stepDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }
}
