/*
 * Holds one request's digest log entry: the request id, business start and end times, elapsed
 * time, node, operation code, description, request, result and extra key/value data. Each field
 * has a getter and two setters. The set-prefixed setters for the times, elapsed time, ext and
 * result return void, while the others, and every bare-named setter, return this for chaining.
 * toString hands the whole object to ToString.
 */
package com.alsabex.common.log;

import com.google.common.collect.Maps;
import com.alsabex.common.lang.result.ResultInfo;
import com.alsabex.common.service.CRequest;
import com.alsabex.common.util.ToString;

import java.util.Date;
import java.util.Map;

public class DigestLog implements IDigestLog {


    /**
     * mandatory
     */
    protected String gid; // 请求id

    protected Date bizStartTime;//业务处理开始时间

    /**
     * Nothing in this class derives elaspe from bizStartTime and bizEndTime; all three are stored
     * exactly as callers set them.
     */
    protected Date bizEndTime;//业务处理完毕时间

    protected long elaspe; // 处理时间


    /**
     * options
     */
    protected String sysNode; // 系统节点标识

    protected String bizCode; // 服务码 / operation code

    protected String bizDesc; // 请求描述信息

    protected CRequest CRequest; // 请求信息，业务入参


    /**
     * result部分
     */
    protected ResultInfo resultInfo; // 结果

    /**
     * Starts null. appendExt creates a HashMap on first use, while ext and setExt replace the
     * field with the caller's own map.
     */
    protected Map<String, Object> ext;


    @Override
    public String getGid() {
        return gid;
    }

    public DigestLog setGid(String gid) {
        this.gid = gid;
        return this;
    }

    public DigestLog gid(String gid) {
        this.gid = gid;
        return this;
    }

    public String getSysNode() {
        return sysNode;
    }

    public DigestLog setSysNode(String sysNode) {
        this.sysNode = sysNode;
        return this;
    }

    public DigestLog sysNode(String sysNode) {
        this.sysNode = sysNode;
        return this;
    }

    public String getBizCode() {
        return bizCode;
    }

    public DigestLog setBizCode(String bizCode) {
        this.bizCode = bizCode;
        return this;
    }

    public DigestLog bizCode(String bizCode) {
        this.bizCode = bizCode;
        return this;
    }

    public String getBizDesc() {
        return bizDesc;
    }

    public DigestLog setBizDesc(String bizDesc) {
        this.bizDesc = bizDesc;
        return this;
    }

    public DigestLog bizDesc(String bizDesc) {
        this.bizDesc = bizDesc;
        return this;
    }

    public CRequest getCRequest() {
        return CRequest;
    }

    public DigestLog setCRequest(CRequest CRequest) {
        this.CRequest = CRequest;
        return this;
    }

    /**
     * Fluent setter for the request field, named order rather than after the field.
     */
    public DigestLog order(CRequest CRequest) {
        this.CRequest = CRequest;
        return this;
    }

    public Date getBizStartTime() {
        return bizStartTime;
    }

    public void setBizStartTime(Date bizStartTime) {
        this.bizStartTime = bizStartTime;
    }

    public DigestLog bizStartTime(Date bizStartTime) {
        this.bizStartTime = bizStartTime;
        return this;
    }

    public Date getBizEndTime() {
        return bizEndTime;
    }

    public void setBizEndTime(Date bizEndTime) {
        this.bizEndTime = bizEndTime;
    }

    public DigestLog bizEndTime(Date bizEndTime) {
        this.bizEndTime = bizEndTime;
        return this;
    }

    public long getElaspe() {
        return elaspe;
    }

    public void setElaspe(long elaspe) {
        this.elaspe = elaspe;
    }

    public DigestLog elaspe(long elaspe) {
        this.elaspe = elaspe;
        return this;
    }

    /**
     * Declared as Map<String, ?>, so callers cannot put non-null values through the returned
     * reference without a cast; appendExt is the way to add entries.
     */
    public Map<String, ?> getExt() {
        return ext;
    }

    public void setExt(Map<String, Object> ext) {
        this.ext = ext;
    }

    public DigestLog ext(Map<String, Object> ext) {
        this.ext = ext;
        return this;
    }

    public ResultInfo getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfo resultInfo) {
        this.resultInfo = resultInfo;
    }


    public DigestLog resultInfo(ResultInfo resultInfo) {
        this.resultInfo = resultInfo;
        return this;
    }

    /**
     * Works when no map has been set yet. If a map was supplied through ext or setExt, the entry
     * goes into that same map object, and a repeated key overwrites the earlier value.
     */
    public DigestLog appendExt(String key, Object value) {
        if (ext == null) {
            ext = Maps.newHashMap();
        }
        ext.put(key, value);
        return this;
    }



    @Override
    public String toString(){
        return ToString.toString(this);
    }
}
