/*
 * Holds a delivery listing for display. The outer entity wraps a list of ExpressLst groups plus a
 * long stime; each ExpressLst is a parent row for an expandable RecyclerView whose children are
 * Express shipments, and each Express carries the address, courier and progress fields of one
 * shipment. The classes only store what their setters receive; the logic lies in a few Express
 * getters that pass strings through AppUtils.emptyIfNull and in getExpressStatus, which turns
 * expressProgress into display text. Each toString prints the raw fields.
 */
package com.zenletia.galtabex.express.bean;

import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.zenletia.common.handler.AppUtils;
import com.zenletia.common.handler.DateUtils;

import java.io.Serializable;
import java.util.List;

public class ExpressManagerEntity {
    /**
     * Stored and returned by reference, so getList hands back the very list setList received, and
     * it is null until set.
     */
    private List<ExpressLst> list;
    /**
     * Kept as given; nothing in this class converts or checks it.
     */
    private long stime;

    public List<ExpressLst> getList() {
        return list;
    }

    public long getStime() {
        return stime;
    }

    public void setList(List<ExpressLst> lists) {
        this.list = lists;
    }

    public void setStime(long s) {
        this.stime = s;
    }

    @Override
    public String toString() {
        return "ExpressManagerEntity{" +
                "stime=" + stime +
                ", list=" + list +
                '}';
    }

    /**
     * Implements the library's Parent contract: getChildList supplies the rows shown under this
     * group and isInitiallyExpanded decides whether they start visible.
     */
    public static class ExpressLst implements Parent<ExpressLst.Express> {

        public static class Express implements Serializable {
            /**
             * Named values 0 and 1 for the deliveryType int; setDeliveryType itself accepts any
             * int.
             */
            public static int DELIVERY_TYPE_NORMAL = 0;
            public static int DELIVERY_TYPE_DELAY = 1;

            private String address;
            private String cityName;
            private long close;
            private String contactTel;
            private String realName;
            private String areaCode;
            private String orderNo;
            private String areaName;
            private String cityCode;
            private String provinceCode;
            private String provinceName;
            private String expectDate;
            private String expressCompany;
            private String expressNo;
            private String expressName;
            private String orderId;

            private int goodsId;
            private int deliveryType;
            private int index;
            private int expressProgress;
            private int gender;
            private long deliveryDate;
            private long delayTime;
            /**
             * With the getter isLatest() and the setter setLatest, tools that derive names from
             * accessors see a property called latest, not isLatest.
             */
            private boolean isLatest;

            /**
             * state is separate from expressProgress; getExpressStatus reads only expressProgress
             * and never state.
             */
            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            private int state;


            /**
             * The name, address and contact getters route through AppUtils.emptyIfNull, while the
             * code, order and courier getters return the raw field and so give null when it was
             * never set.
             */
            public String getAddress() {
                return AppUtils.emptyIfNull(address);
            }

            public String getCityName() {
                return AppUtils.emptyIfNull(cityName);
            }

            public long getClose() {
                return close;
            }

            public String getContactTel() {
                return AppUtils.emptyIfNull(contactTel);
            }

            public String getRealName() {
                return AppUtils.emptyIfNull(realName);
            }

            /**
             * Returned as stored, so null when unset, unlike getAreaName just below.
             */
            public String getAreaCode() {
                return areaCode;
            }


            public String getOrderNo() {
                return orderNo;
            }

            public String getAreaName() {
                return AppUtils.emptyIfNull(areaName);
            }

            public String getCityCode() {
                return cityCode;
            }

            public String getProvinceCode() {
                return provinceCode;
            }

            public String getProvinceName() {
                return AppUtils.emptyIfNull(provinceName);
            }

            public String getExpectDate() {
                return expectDate;
            }

            public String getExpressCompany() {
                return expressCompany;
            }

            public String getExpressNo() {
                return expressNo;
            }

            public String getExpressName() {
                return expressName;
            }

            /**
             * Picks text from the argument's expressProgress: 1 gives a fixed preparing message, 2
             * a fixed picking message, 3 the courier company and number, 4 a ship date as month
             * and day; a null argument, 0 or any other value gives the notifying-courier message.
             */
            public String getExpressStatus(Express express) {
                if (express != null) {
                    int state = express.getExpressProgress();
                    if (state == 1) {
                        return "资料准备中";
                    }
                    if (state == 2) {
                        return "正在配货中";
                    }
                    if (state == 3) {
                        // The company and number come from this object, not from the argument;
                        // with expressCompany "X" and expressNo "123" the text is the label, "X",
                        // a line break, then "123", and a null field prints as null.
                        return "快递单号: " + expressCompany + "\n" + expressNo;
                    }
                    if (state == 4) {
                        // Only this case reads deliveryDate, and it reads it from the argument,
                        // formatting it with the fixed month-day pattern.
                        return "资料将于" + DateUtils.formatTimestamp(express.getDeliveryDate(), "MM月dd日") + "发出";
                    }
                }
                return "正在通知快递发货";
            }

            public String getOrderId() {
                return orderId;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public int getDeliveryType() {
                return deliveryType;
            }

            public int getIndex() {
                return index;
            }

            public int getExpressProgress() {
                return expressProgress;
            }

            public long getDeliveryDate() {
                return deliveryDate;
            }

            public long getDelayTime() {
                return delayTime;
            }

            public boolean isLatest() {
                return isLatest;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public void setClose(long close) {
                this.close = close;
            }

            public void setContactTel(String contactTel) {
                this.contactTel = contactTel;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }


            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public void setProvinceCode(String provinceCode) {
                this.provinceCode = provinceCode;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public void setExpectDate(String expectDate) {
                this.expectDate = expectDate;
            }

            public void setExpressCompany(String expressCompany) {
                this.expressCompany = expressCompany;
            }

            public void setExpressNo(String expressNo) {
                this.expressNo = expressNo;
            }

            public void setExpressName(String expressName) {
                this.expressName = expressName;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setDeliveryType(int deliveryType) {
                this.deliveryType = deliveryType;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public void setExpressProgress(int expressProgress) {
                this.expressProgress = expressProgress;
            }

            public void setDeliveryDate(long deliveryDate) {
                this.deliveryDate = deliveryDate;
            }

            public void setDelayTime(long delayTime) {
                this.delayTime = delayTime;
            }

            public void setLatest(boolean isLatest) {
                this.isLatest = isLatest;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            /**
             * Prints the fields themselves rather than getter output, so unset strings appear as
             * null here even where the getter would route them through emptyIfNull.
             */
            @Override
            public String toString() {
                return "Express{" +
                        "address='" + address + '\'' +
                        ", areaCode='" + areaCode + '\'' +
                        ", areaName='" + areaName + '\'' +
                        ", cityCode='" + cityCode + '\'' +
                        ", cityName='" + cityName + '\'' +
                        ", close=" + close +
                        ", contactTel='" + contactTel + '\'' +
                        ", delayTime=" + delayTime +
                        ", deliveryDate=" + deliveryDate +
                        ", deliveryType=" + deliveryType +
                        ", expressCompany=" + expressCompany +
                        ", expressName='" + expressName + '\'' +
                        ", expressNo=" + expressNo +
                        ", expressProgress=" + expressProgress +
                        ", gender=" + gender +
                        ", index=" + index +
                        ", orderNo='" + orderNo + '\'' +
                        ", provinceCode='" + provinceCode + '\'' +
                        ", provinceName='" + provinceName + '\'' +
                        ", realName='" + realName + '\'' +
                        ", state=" + state +
                        ", expectDate='" + expectDate + '\'' +
                        ", isLatest=" + isLatest +
                        '}';
            }
        }

        /**
         * Both getChildList and getList return this same reference; it is null until setList runs.
         */
        private List<Express> list;
        private String expectDate;
        private String title;
        /**
         * paytime and tag, like expectDate and title, are stored and returned unchanged.
         */
        private long paytime;
        private int tag;

        /**
         * Returns the field itself, so changes made to that list change this group's children.
         */
        @Override
        public List<Express> getChildList() {
            return list;
        }

        @Override
        public boolean isInitiallyExpanded() {
            return true;
        }

        public String getExpectDate() {
            return expectDate;
        }

        public List<Express> getList() {
            return list;
        }

        public long getPaytime() {
            return paytime;
        }

        public int getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public void setExpectDate(String expectDate) {
            this.expectDate = expectDate;
        }

        /**
         * The only place children are supplied; the next getChildList call returns this list.
         */
        public void setList(List<Express> list) {
            this.list = list;
        }

        public void setPaytime(long paytime) {
            this.paytime = paytime;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
