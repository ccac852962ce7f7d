/*
 * Builds one unit of work over an open database. For each table it clones the shared DaoConfig,
 * gives the clone its own identity scope of the requested type, and creates a DAO on it. It then
 * maps each entity class to its DAO so the base session's generic methods can route calls by
 * class. The configs and DAOs stay fixed for the session's life; clear only empties their caches.
 */
package com.solrivex.snugglelive;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.solrivex.snugglelive.bean.resp.PayeeBean;
import com.solrivex.snugglelive.ui.main.bean.PrivateMsgBean;
import com.solrivex.snugglelive.ui.main.bean.UserInfo;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig payeeBeanDaoConfig;
    private final DaoConfig privateMsgBeanDaoConfig;
    private final DaoConfig userInfoDaoConfig;

    private final PayeeBeanDao payeeBeanDao;
    private final PrivateMsgBeanDao privateMsgBeanDao;
    private final UserInfoDao userInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions made from the same
        // DaoMaster, whose map holds the shared originals.
        payeeBeanDaoConfig = daoConfigMap.get(PayeeBeanDao.class).clone();
        payeeBeanDaoConfig.initIdentityScope(type);

        privateMsgBeanDaoConfig = daoConfigMap.get(PrivateMsgBeanDao.class).clone();
        privateMsgBeanDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        payeeBeanDao = new PayeeBeanDao(payeeBeanDaoConfig, this);
        privateMsgBeanDao = new PrivateMsgBeanDao(privateMsgBeanDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        // registerDao lets the base class's generic insert, load and delete pick the right DAO
        // from the entity's class.
        registerDao(PayeeBean.class, payeeBeanDao);
        registerDao(PrivateMsgBean.class, privateMsgBeanDao);
        registerDao(UserInfo.class, userInfoDao);
    }
    
    public void clear() {
        // Drops the cached entities so later loads build fresh objects from the rows; the rows
        // themselves are not touched.
        payeeBeanDaoConfig.clearIdentityScope();
        privateMsgBeanDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
    }

    public PayeeBeanDao getPayeeBeanDao() {
        return payeeBeanDao;
    }

    public PrivateMsgBeanDao getPrivateMsgBeanDao() {
        return privateMsgBeanDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}
