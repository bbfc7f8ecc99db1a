package com.baidu.hao123.union.loader.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.IBinder;
import android.text.TextUtils;

import com.baidu.hao123.union.loader.core.PluginLoader;
import com.baidu.hao123.union.loader.install.PluginInstaller;
import com.baidu.hao123.union.loader.reflect.Reflector;

public class LProxyService extends Service {
    
    /**
     * An empty name leaves the proxy without a plugin; every callback then falls back to the plain
     * Service behaviour. It must be set before the service is created.
     */
    public static String pluginName = "";
    
    private PluginLoader pluginLoader = null;
    
    private void loadPlugin() {
        pluginLoader = new PluginLoader(this, pluginName);
        pluginLoader.setServiceClassName("com.baidu.hao123.union.plugin.PluginService");
        // init runs before isLoaded is checked, so installation happens only when init could not
        // load the plugin.
        pluginLoader.getPlugin().init();
        if (!pluginLoader.getPlugin().isLoaded()) {
            PluginInstaller.install(pluginLoader.getPlugin(), this);
        }
        
        try {
            Class<?> localClass = pluginLoader.getPlugin().classLoader
                    .loadClass(pluginLoader.getServiceClassName());
            // Needs a public no-argument constructor on the plugin service class.
            Object instance = localClass.newInstance();
            pluginLoader.setService((Service) instance);

            // Attach the plugin service to this proxy's runtime state
            Object serviceObj = instance;
            Reflector reflector = Reflector.wrap(this);
            // The proxy's own framework state is read here and handed to the plugin service, so
            // the plugin runs under the proxy's thread, token and manager.
            Object mThead = reflector.getField("mThread");
            // The proxy's class name is passed, not the plugin's, since the system knows this
            // service by the proxy.
            Object mClassName = getClass().getName();
            Object mToken = reflector.getField("mToken");
            Object application = this.getApplication();
            Object mMgr = reflector.getField("mActivityManager");
            Reflector.wrap(serviceObj).callMethod("attach",
                    new Object[] { this, mThead, mClassName, mToken,
                            application, mMgr });
        } catch (IllegalAccessException e) {
            // Failures are only printed, leaving pluginLoader set but possibly without a service.
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public AssetManager getAssets() {
        if (pluginLoader == null) {
            return super.getAssets();
        }
        // Routing assets, resources and classes to the plugin lets code in the plugin resolve its
        // own files. The host's versions are used until the plugin is loaded or when the plugin's
        // are null.
        return pluginLoader.getPlugin().assetManager == null ? super.getAssets() : pluginLoader
                .getPlugin().assetManager;
    }

    @Override
    public ClassLoader getClassLoader() {
        if (pluginLoader == null) {
            return super.getClassLoader();
        }
        return pluginLoader.getPlugin().isLoaded() ? pluginLoader.getPlugin().classLoader : super
                .getClassLoader();
    }

    @Override
    public Resources getResources() {
        if (pluginLoader == null) {
            return super.getResources();
        }
        return pluginLoader.getPlugin().resources == null ? super.getResources() : pluginLoader
                .getPlugin().resources;
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (pluginLoader != null) {
            return pluginLoader.getService().onBind(intent);
        }
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (pluginLoader != null) {
            pluginLoader.getService().onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The plugin is loaded only on creation with a non-empty name. Its onCreate must follow
        // loadPlugin, which runs attach.
        boolean isRemote = !TextUtils.isEmpty(pluginName);
        if (isRemote) {
            loadPlugin();
            pluginLoader.getService().onCreate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pluginLoader != null) {
            pluginLoader.getService().onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (pluginLoader != null) {
            pluginLoader.getService().onLowMemory();
        }
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        if (pluginLoader != null) {
            pluginLoader.getService().onRebind(intent);
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (pluginLoader != null) {
            pluginLoader.getService().onStart(intent, startId);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (pluginLoader != null) {
            // When the current plugin service is not the named class, it is reloaded and created
            // before the start command is forwarded.
            if (!pluginLoader.getService().getClass().getName()
                    .equals("com.baidu.hao123.union.plugin.PluginService")) {
                loadPlugin();
                pluginLoader.getService().onCreate();
            }
            return pluginLoader.getService().onStartCommand(intent, flags, startId);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if (pluginLoader != null) {
            pluginLoader.getService().onTaskRemoved(rootIntent);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (pluginLoader != null) {
            pluginLoader.getService().onTrimMemory(level);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (pluginLoader != null) {
            // The plugin's answer replaces the default, including whether onRebind is requested.
            return pluginLoader.getService().onUnbind(intent);
        }
        return super.onUnbind(intent);
    }

}
