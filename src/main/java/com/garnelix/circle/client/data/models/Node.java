/*
 * Serializable pair of a node string and a port, mapped from the JSON keys "node" and "port"; the
 * constructor sets both.
 */
package com.garnelix.circle.client.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Node implements Serializable {
    @SerializedName("node")
    public String node;
    @SerializedName("port")
    public int port;

    public Node(String n, int p) {
        node = n;
        port = p;
    }
}
