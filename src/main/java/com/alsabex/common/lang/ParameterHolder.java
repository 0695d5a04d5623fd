package com.alsabex.common.lang;

import com.alibaba.fastjson.annotation.JSONField;
import com.alsabex.common.util.ToString;

import java.util.Collection;
import java.util.Set;

/**
 * 参数持有者,定义了一个常用的能力接口,可挂接各类参数,可以被自由设置
 */
public interface ParameterHolder {
    /**
     * 设置参数值
     *
     * @param name  参数名
     * @param value 参数值
     */
    public void setParameter(Object name, Object value);

    /**
     * 获取参数值
     *
     * @param name 参数名
     * @return 参数值
     */
    public Object getParameter(Object name);

    /**
     * 移出指定参数值
     *
     * @param name 参数名
     * @return 参数值
     */
    public Object removeParameter(Object name);

    /**
     * 获取所有参数名称
     *
     * @return 参数名
     */
    @JSONField(serialize = false)
    @ToString.Invisible
    public Set<Object> getParameterNames();

    /**
     * 获取所有参数值
     *
     * @return 参数值
     */
    @JSONField(serialize = false)
    @ToString.Invisible
    public Collection<Object> getParameterValues();

    /**
     * 检查参数是否存在
     *
     * @param name 参数名
     * @return true.存在;false.否则
     */
    public boolean hasParameter(Object name);


    /**
     * 将本对象参数复制到指定对象,其中方法实现时,推荐给出是否进行深拷贝
     */

    public void copy(ParameterHolder parameterHolder);
}
