/*
 * A singleton, created on first request, that holds named sets of server endpoints and the key of
 * the set in use. The constructor fills the map with one entry and selects it. setCurServer
 * accepts only keys already in the map, so getCurServerConfig returns an existing entry.
 * ServerConfig just stores endpoint strings and does not check them.
 */
package com.solrivex.snugglelive.global;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务器配置管理类
 * curServer:当前使用的服务器
 * ServerConfig:服务器的设置
 */
public class ServerConfigManager {

    /**
     * 服务器设置类
     */
    public static class ServerConfig {
        private String gameSocket;
        private String htmlUri;
        private String httpUri;
        private String imgUri;
        private String liveUri;
        private String rtmpUri;
        private String wsUri;
        private String utilsUri;

        public void setGameSocket(String gameSocket) {
            this.gameSocket = gameSocket;
        }

        public String getGameSocket() {
            return this.gameSocket;
        }

        //设置H5调用地址
        public void setHtmlUri(String uri) {
            htmlUri = uri;
        }

        public String getHtmlUri() {
            return htmlUri;
        }

        //设置HTTP API调用地址
        public void setHttpUri(String uri) {
            httpUri = uri;
        }

        public String getHttpUri() {
            return httpUri;
        }

        //设置图片下载地址
        public void setImgUri(String uri) {
            imgUri = uri;
        }

        public String getImgUri() {
            return imgUri;
        }

        //设置rtmp推流调用地址
        public void setLiveUri(String uri) {
            liveUri = uri;
        }

        public String getLiveUri() {
            return liveUri;
        }

        //设置rtmp观看调用地址
        public void setRtmpUri(String uri) {
            rtmpUri = uri;
        }

        public String getRtmpUri() {
            return rtmpUri;
        }

        //设置WebSocket地址
        public void setWsUri(String uri) {
            wsUri = uri;
        }

        public String getWsUri() {
            return wsUri;
        }

        //设置工具服务地址
        public void setUtilsUri(String uri) {
            utilsUri = uri;
        }

        public String getUtilsUri() {
            return utilsUri;
        }
    }

    //当前使用的服务器KEY
    private String curServer;

    /***
     * 设置当前使用的服务器
     * @param server 服务器KEY
     */
    public void setCurServer(String server) {
        // An unknown or null key is ignored and the current server stays the same.
        if ((servers != null) && (servers.containsKey(server)))
            this.curServer = server;
    }

    /**
     * Private: instances come only from getServerConfigManager.
     */
    private ServerConfigManager() {
        InitServerConfigManager();
    }

    //服务器设置
    private Map<String, ServerConfig> servers;

    public String getCurServer() {
        return curServer;
    }

    private static ServerConfigManager mServerConfigManager = null;

    /**
     * synchronized, so that several first calls at the same time create only one instance.
     */
    public static synchronized ServerConfigManager getServerConfigManager() {
        if (mServerConfigManager == null)
            mServerConfigManager = new ServerConfigManager();
        return mServerConfigManager;
    }

    /**
     * @return ServerConfig不会为NULL，因为curServer只能在合法的服务器列表中选择
     */
    public ServerConfig getCurServerConfig() {
        // Looks up the config in the map by the current key.
        return servers.get(this.curServer);
    }

    private void InitServerConfigManager() {
        this.servers = new HashMap<>();
        ServerConfig itemConfig = new ServerConfig();
//========外网服务器========================
        itemConfig.setGameSocket("wss://ext-ws.live-app.example");
        itemConfig.setHtmlUri("https://app-h5.live-app.example");
        itemConfig.setHttpUri("https://core.live-app.example");
        // The image and both rtmp base URIs end with a slash, while the http and ws ones do not.
        // Callers add paths to match.
        itemConfig.setImgUri("https://image.live-app.example/");
        itemConfig.setLiveUri("rtmp://push.stream-app.example/sparrow/");
        itemConfig.setRtmpUri("rtmp://live.stream-app.example/sparrow/");
        itemConfig.setWsUri("wss://core-ws.stream-app.example");
        itemConfig.setUtilsUri("https://utils.stream-app.example");

        // The only entry, and it is also the initial selection.
        this.servers.put("Vietnam", itemConfig);
        this.curServer = "Vietnam";
    }

}
