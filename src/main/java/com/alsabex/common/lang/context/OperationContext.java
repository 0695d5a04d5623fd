/*
 * Records who performed an operation: id, name, IP, identity type and business type, as a
 * serializable value. Callers fill it through the constructors or setters, or call build, which
 * takes the IP from IPUtil instead of from a parameter. The two nested enums define the allowed
 * identity and business types. Nothing checks that any field is set, so each getter may return
 * null.
 */
package com.alsabex.common.lang.context;

import com.alsabex.common.lang.ip.IPUtil;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * FIELD access makes JAXB bind the private fields directly, not the getter and setter pairs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class OperationContext implements Serializable{
	
	/**
	 * 操作人身份类型
	 */
	public enum OperationTypeEnum{
		/**
		 * 测试
		 */
		test,
		/**
		 * 内管
		 */
		bops,
		/**
		 * 招标家
		 */
		zbj,
		/**
		 * 个人
		 */
		member
	}
	
	/**
	 * Business line of the operation, kept separate from OperationTypeEnum, so one identity type
	 * can act under different businesses.
	 */
	public enum BusinessTypeEnum{
		TEST,						/** 测试专用用户类型 */
		PERSONAL_EDITION,			/** 个版用户类型 */
		ENTERPRISE_EDITION,			/** 商版用户类型 */
		SPECIAL_MER,				/** 特约商户用户类型 */
		CASHIER,					/** 收银台 */
		BOPS,						/** 内管用户类型 */
		WIRELESS,					/** 无线用户类型 */
		SYSTEM,						/** 自动化任务用户类型 */
		HR,
		EASY_PAY,					/** 易缴费*/
		EASY_LIFE,					/** 易生活*/
		EASY_EXCHANGE_AGENT,		/** 易结汇-购汇*/
		EASY_EXCHANGE,				/** 易结汇-结汇*/
		EASY_TRADE,					/** 易交易*/
		ESTATE,						/** 易房保 */
		E_CROSS_BORDER_PAY,	   		/**跨境支付*/
		CROSS_BORDER_PAY,	   		/**客户端易汇通*/
		CARD_ACQUIRING ,               /**卡收单业务收银台*/
		ZBJ,                        /**招标家*/
		EXT_IMPORT,				/** 外部导入**/
		E_TURNOVER,    // 易周转
		E_ACCOMMODATION,  // 易安居
		EASY_TRADE_EC,    //易交易电商
		
	}

	/**
	 * A fixed serialVersionUID keeps earlier serialized forms readable while the fields stay
	 * compatible. Change it only when old serialized data should be rejected.
	 */
	private static final long serialVersionUID = -6484414253206152036L;
	
	/**
	 * 操作人ID
	 */
	private String operationId;
	/**
	 * 操作人姓名
	 */
	private String operationName;
	/**
	 * 操作人IP
	 */
	private String operationIp;
	/**
	 * 操作人身份类型
	 */
	private OperationTypeEnum operationType;
	
	/**
	 * 业务类型
	 */
	private BusinessTypeEnum businessType;
	
	/**
	 * 无参数构造函数
	 */
	public OperationContext(){
		super();
	}
	/**
	 * 系统，测试使用，简单的构造
	 * @param operationId
	 * @param operationName
	 * @param operationIp
	 * @param operationType
	 */
	public OperationContext(String operationId,String operationName,String operationIp,OperationTypeEnum operationType){
		// Leaves businessType null. Use the five-argument constructor or setBusinessType when a
		// business type is needed.
		super();
		this.operationId=operationId;
		this.operationName=operationName;
		this.operationIp=operationIp;
		this.operationType=operationType;
	}
	
	/**
	 * Full constructor that sets all five fields as given, with no validation.
	 */
	public OperationContext(String operationId,String operationName,String operationIp,OperationTypeEnum operationType,BusinessTypeEnum businessType){
		super();
		this.operationId=operationId;
		this.operationName=operationName;
		this.operationIp=operationIp;
		this.operationType=operationType;
		this.businessType=businessType;
	}
	
	/**
	 * 自动生成IP
	 * @param operatorId
	 * @param operatorName
	 * @param operationType
	 * @param businessType
	 * @return
	 */
	public static OperationContext build(String operatorId,String operatorName,OperationTypeEnum operationType,BusinessTypeEnum businessType){
		// The IP is not a parameter here. It always comes from IPUtil.getFirstNoLoopbackAddress(),
		// so the caller cannot supply it.
		return new OperationContext(operatorId, operatorName, IPUtil.getFirstNoLoopbackAddress(), operationType, businessType);
	}
	
	public String getOperationId() {
		return operationId;
	}
	public void setOperationId(String operationId) {
		this.operationId = operationId;
	}
	public String getOperationName() {
		return operationName;
	}
	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}
	public String getOperationIp() {
		return operationIp;
	}
	public void setOperationIp(String operationIp) {
		this.operationIp = operationIp;
	}
	public OperationTypeEnum getOperationType() {
		return operationType;
	}
	public void setOperationType(OperationTypeEnum operationType) {
		this.operationType = operationType;
	}
	public BusinessTypeEnum getBusinessType() {
		return businessType;
	}
	public void setBusinessType(BusinessTypeEnum businessType) {
		this.businessType = businessType;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Writes every field in declaration order. Null fields appear as the text null, because
		// StringBuilder.append writes a null reference that way.
		builder.append("OperationContext [operationId=").append(operationId)
				.append(", operationName=").append(operationName)
				.append(", operationIp=").append(operationIp)
				.append(", operationType=").append(operationType)
				.append(", businessType=").append(businessType).append("]");
		return builder.toString();
	}
	
	

}
