/*
 * Models a JSON response shaped for Gson: data holds five lists, one per nested bean type, and
 * each OrderListBean entry nests a ToInfoBean that holds an untyped fujian list plus lists of
 * OrderguijiBean and ToBanjieBean, each ToBanjieBean in turn holding option and TooterBean lists.
 * Parsing fills the tree top-down, matching each JSON key to the field of the same name; only
 * timeX is renamed. No method computes anything, since each one reads or writes a single field,
 * and a key missing from the JSON leaves objects and lists null, ints 0 and the double 0.0.
 */
package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.google.gson.annotations.SerializedName;
import com.dd2007.app.jzgj.base.JsonUtils;

import java.util.List;

/**
 * Adds a single data object on top of JsonUtils; data is null when the response carries no data
 * key, so check it before reading any list.
 */
public class ATestBean extends JsonUtils {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static so it can be built without an enclosing ATestBean instance; its five lists
     * are independent of each other and are filled one by one from their own keys.
     */
    public static class DataBean {
        /**
         * Each list is null when its key is missing and empty when the JSON sends [], so code
         * needs both checks, list == null and list.isEmpty(), before reading the first element.
         */
        private List<WupinListBean> wupinList;
        private List<OrderListBean> orderList;
        private List<OrderTslbListBean> orderTslbList;
        private List<OrderTypeListBean> orderTypeList;
        private List<OrderPropectListBean> orderPropectList;

        public List<WupinListBean> getWupinList() {
            return wupinList;
        }

        public void setWupinList(List<WupinListBean> wupinList) {
            this.wupinList = wupinList;
        }

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        public List<OrderTslbListBean> getOrderTslbList() {
            return orderTslbList;
        }

        public void setOrderTslbList(List<OrderTslbListBean> orderTslbList) {
            this.orderTslbList = orderTslbList;
        }

        public List<OrderTypeListBean> getOrderTypeList() {
            return orderTypeList;
        }

        public void setOrderTypeList(List<OrderTypeListBean> orderTypeList) {
            this.orderTypeList = orderTypeList;
        }

        public List<OrderPropectListBean> getOrderPropectList() {
            return orderPropectList;
        }

        public void setOrderPropectList(List<OrderPropectListBean> orderPropectList) {
            this.orderPropectList = orderPropectList;
        }

        /**
         * One element of orderList. Most of its flat fields are Strings, so values arrive as text
         * and are not converted here; only orderState is numeric, and the nested toInfo carries a
         * second, deeper level of fields.
         */
        public static class OrderListBean {
            private String orderNo;
            /**
             * Kept as text exactly as sent; no date parsing or time zone handling happens in this
             * class.
             */
            private String orderStateTime;
            private String jiedanren;
            private String mobile;
            private String orderTypeId;
            private String faqiPeople;
            /**
             * Independent of the content field in ToInfoBean; each is filled from its own level of
             * the JSON.
             */
            private String content;
            private String orderTypeName;
            /**
             * Gson reads a JSON number or a quoted numeric string such as "2" into this int, but a
             * fractional or non-numeric value makes parsing throw; a missing key leaves 0.
             */
            private int orderState;
            /**
             * Text as received, like orderStateTime; no conversion to a date happens here.
             */
            private String faqiTime;
            /**
             * Null when the entry has no toInfo key, so any code reaching into its lists needs a
             * null check at this level first.
             */
            private ToInfoBean toInfo;
            private String location;
            /**
             * Separate from ToInfoBean.id; nothing in this class links or compares the two.
             */
            private String id;
            private String faqiPeopleId;
            private String haoshi;
            /**
             * Delivered separately from orderState; nothing here derives one from the other, so
             * they agree only if the response sends matching values.
             */
            private String orderStateName;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getOrderStateTime() {
                return orderStateTime;
            }

            public void setOrderStateTime(String orderStateTime) {
                this.orderStateTime = orderStateTime;
            }

            public String getJiedanren() {
                return jiedanren;
            }

            public void setJiedanren(String jiedanren) {
                this.jiedanren = jiedanren;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getOrderTypeId() {
                return orderTypeId;
            }

            public void setOrderTypeId(String orderTypeId) {
                this.orderTypeId = orderTypeId;
            }

            public String getFaqiPeople() {
                return faqiPeople;
            }

            public void setFaqiPeople(String faqiPeople) {
                this.faqiPeople = faqiPeople;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getOrderTypeName() {
                return orderTypeName;
            }

            public void setOrderTypeName(String orderTypeName) {
                this.orderTypeName = orderTypeName;
            }

            public int getOrderState() {
                return orderState;
            }

            public void setOrderState(int orderState) {
                this.orderState = orderState;
            }

            public String getFaqiTime() {
                return faqiTime;
            }

            public void setFaqiTime(String faqiTime) {
                this.faqiTime = faqiTime;
            }

            public ToInfoBean getToInfo() {
                return toInfo;
            }

            public void setToInfo(ToInfoBean toInfo) {
                this.toInfo = toInfo;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFaqiPeopleId() {
                return faqiPeopleId;
            }

            public void setFaqiPeopleId(String faqiPeopleId) {
                this.faqiPeopleId = faqiPeopleId;
            }

            public String getHaoshi() {
                return haoshi;
            }

            public void setHaoshi(String haoshi) {
                this.haoshi = haoshi;
            }

            public String getOrderStateName() {
                return orderStateName;
            }

            public void setOrderStateName(String orderStateName) {
                this.orderStateName = orderStateName;
            }

            /**
             * Static nested detail object of one order entry. Its twelve scalar fields are all
             * Strings, while three lists hold the repeated parts: fujian untyped, orderguiji as
             * OrderguijiBean entries and toBanjie as ToBanjieBean entries.
             */
            public static class ToInfoBean {
                private String faqiren;
                private String gdleixing;
                /**
                 * Lower-case spelling, distinct from OrderListBean.faqiTime; Gson's default key
                 * matching is case-sensitive, so each field picks up only its exact key.
                 */
                private String faqitime;
                private String fuwuquyu;
                private String danhao;
                private String banjiehtml;
                private String xiebanmsg;
                private String lianxiphone;
                private String content;
                private String weizhi;
                /**
                 * A String here, unlike the int orderState of OrderListBean, so comparisons on it
                 * are textual: "1" and "01" are different values.
                 */
                private String xiebanstate;
                private String id;
                /**
                 * Declared List<?>, so Gson builds each element as a generic value: JSON objects
                 * become maps, arrays become lists and numbers become Double, e.g. 3 reads back as
                 * 3.0. Callers must check and cast each element.
                 */
                private List<?> fujian;
                /**
                 * Null when absent; element order follows the JSON array, since Gson appends items
                 * in sequence.
                 */
                private List<OrderguijiBean> orderguiji;
                /**
                 * Each element is one ToBanjieBean; the list keeps the JSON array order, since
                 * nothing here sorts by fmfliedsort.
                 */
                private List<ToBanjieBean> toBanjie;

                public String getFaqiren() {
                    return faqiren;
                }

                public void setFaqiren(String faqiren) {
                    this.faqiren = faqiren;
                }

                public String getGdleixing() {
                    return gdleixing;
                }

                public void setGdleixing(String gdleixing) {
                    this.gdleixing = gdleixing;
                }

                public String getFaqitime() {
                    return faqitime;
                }

                public void setFaqitime(String faqitime) {
                    this.faqitime = faqitime;
                }

                public String getFuwuquyu() {
                    return fuwuquyu;
                }

                public void setFuwuquyu(String fuwuquyu) {
                    this.fuwuquyu = fuwuquyu;
                }

                public String getDanhao() {
                    return danhao;
                }

                public void setDanhao(String danhao) {
                    this.danhao = danhao;
                }

                public String getBanjiehtml() {
                    return banjiehtml;
                }

                public void setBanjiehtml(String banjiehtml) {
                    this.banjiehtml = banjiehtml;
                }

                public String getXiebanmsg() {
                    return xiebanmsg;
                }

                public void setXiebanmsg(String xiebanmsg) {
                    this.xiebanmsg = xiebanmsg;
                }

                public String getLianxiphone() {
                    return lianxiphone;
                }

                public void setLianxiphone(String lianxiphone) {
                    this.lianxiphone = lianxiphone;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getWeizhi() {
                    return weizhi;
                }

                public void setWeizhi(String weizhi) {
                    this.weizhi = weizhi;
                }

                public String getXiebanstate() {
                    return xiebanstate;
                }

                public void setXiebanstate(String xiebanstate) {
                    this.xiebanstate = xiebanstate;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public List<?> getFujian() {
                    return fujian;
                }

                public void setFujian(List<?> fujian) {
                    this.fujian = fujian;
                }

                public List<OrderguijiBean> getOrderguiji() {
                    return orderguiji;
                }

                public void setOrderguiji(List<OrderguijiBean> orderguiji) {
                    this.orderguiji = orderguiji;
                }

                public List<ToBanjieBean> getToBanjie() {
                    return toBanjie;
                }

                public void setToBanjie(List<ToBanjieBean> toBanjie) {
                    this.toBanjie = toBanjie;
                }

                /**
                 * Three String fields per entry; the accessors for the renamed field keep the Java
                 * name, so code must call getTimeX rather than a getTime.
                 */
                public static class OrderguijiBean {

                    private String context;
                    // mapped from the JSON key "time"
                    @SerializedName("time")
                    private String timeX;
                    private String user;

                    public String getContext() {
                        return context;
                    }

                    public void setContext(String context) {
                        this.context = context;
                    }

                    public String getTimeX() {
                        return timeX;
                    }

                    public void setTimeX(String timeX) {
                        this.timeX = timeX;
                    }

                    public String getUser() {
                        return user;
                    }

                    public void setUser(String user) {
                        this.user = user;
                    }
                }

                /**
                 * Element of toBanjie: seven String fields plus two lists. A JSON number or
                 * boolean sent for any of the String keys is kept as its text, e.g. 20 becomes
                 * "20" and true becomes "true".
                 */
                public static class ToBanjieBean {
                    private String fmfliedtype;
                    private String fmfliedname;
                    /**
                     * A length arriving as JSON 20 is stored as "20"; Integer.parseInt is needed
                     * before using it as a number, and it throws on null or non-digit text.
                     */
                    private String fmfliedlength;
                    private String fmfliedmoren;
                    private String fmfliedtitle;
                    /**
                     * Sorting entries by this String compares text, which puts "10" before "9";
                     * parse it to a number first if numeric order is needed.
                     */
                    private String fmfliedsort;
                    private String fmfliedrequired;
                    /**
                     * Options attached to this entry, each a name with an int value; null when the
                     * key is absent.
                     */
                    private List<FmfliedoptionsBean> fmfliedoptions;
                    /**
                     * TooterBean entries belonging to this element; null when absent, otherwise in
                     * the order the JSON lists them.
                     */
                    private List<TooterBean> tooter;

                    public String getFmfliedtype() {
                        return fmfliedtype;
                    }

                    public void setFmfliedtype(String fmfliedtype) {
                        this.fmfliedtype = fmfliedtype;
                    }

                    public String getFmfliedname() {
                        return fmfliedname;
                    }

                    public void setFmfliedname(String fmfliedname) {
                        this.fmfliedname = fmfliedname;
                    }

                    public String getFmfliedlength() {
                        return fmfliedlength;
                    }

                    public void setFmfliedlength(String fmfliedlength) {
                        this.fmfliedlength = fmfliedlength;
                    }

                    public String getFmfliedmoren() {
                        return fmfliedmoren;
                    }

                    public void setFmfliedmoren(String fmfliedmoren) {
                        this.fmfliedmoren = fmfliedmoren;
                    }

                    public String getFmfliedtitle() {
                        return fmfliedtitle;
                    }

                    public void setFmfliedtitle(String fmfliedtitle) {
                        this.fmfliedtitle = fmfliedtitle;
                    }

                    public String getFmfliedsort() {
                        return fmfliedsort;
                    }

                    public void setFmfliedsort(String fmfliedsort) {
                        this.fmfliedsort = fmfliedsort;
                    }

                    public String getFmfliedrequired() {
                        return fmfliedrequired;
                    }

                    public void setFmfliedrequired(String fmfliedrequired) {
                        this.fmfliedrequired = fmfliedrequired;
                    }

                    public List<FmfliedoptionsBean> getFmfliedoptions() {
                        return fmfliedoptions;
                    }

                    public void setFmfliedoptions(List<FmfliedoptionsBean> fmfliedoptions) {
                        this.fmfliedoptions = fmfliedoptions;
                    }

                    public List<TooterBean> getTooter() {
                        return tooter;
                    }

                    public void setTooter(List<TooterBean> tooter) {
                        this.tooter = tooter;
                    }

                    /**
                     * One name/value pair; value is an int, so option values compare numerically,
                     * unlike the String fmfliedsort of the enclosing bean.
                     */
                    public static class FmfliedoptionsBean {
                        private String name;
                        /**
                         * Gson accepts 1 or "1" here but throws on 1.5 or a non-numeric string; an
                         * absent key leaves 0, which cannot be told apart from a real 0.
                         */
                        private int value;

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public int getValue() {
                            return value;
                        }

                        public void setValue(int value) {
                            this.value = value;
                        }
                    }

                    /**
                     * Element of tooter holding eight String fields and three ints; nothing is
                     * converted or validated, each field taking its JSON value directly.
                     */
                    public static class TooterBean {
                        private String id;
                        /**
                         * Both timestamps stay text as received; comparing them as strings orders
                         * them correctly only if every value uses one fixed-width format.
                         */
                        private String createTime;
                        private String createPerson;
                        private String updateTime;
                        private String updatePerson;
                        private String remark;
                        /**
                         * An int, so a missing key reads as 0; consumers cannot tell an absent
                         * value from an explicit 0, and the same holds for changyongyuType and
                         * sort.
                         */
                        private int active;
                        private int changyongyuType;
                        private int sort;
                        /**
                         * Shares its name with OrderListBean.orderTypeId, but nothing in this
                         * class looks up or joins ids across the lists.
                         */
                        private String orderTypeId;
                        private String content;

                        public String getId() {
                            return id;
                        }

                        public void setId(String id) {
                            this.id = id;
                        }

                        public String getCreateTime() {
                            return createTime;
                        }

                        public void setCreateTime(String createTime) {
                            this.createTime = createTime;
                        }

                        public String getCreatePerson() {
                            return createPerson;
                        }

                        public void setCreatePerson(String createPerson) {
                            this.createPerson = createPerson;
                        }

                        public String getUpdateTime() {
                            return updateTime;
                        }

                        public void setUpdateTime(String updateTime) {
                            this.updateTime = updateTime;
                        }

                        public String getUpdatePerson() {
                            return updatePerson;
                        }

                        public void setUpdatePerson(String updatePerson) {
                            this.updatePerson = updatePerson;
                        }

                        public String getRemark() {
                            return remark;
                        }

                        public void setRemark(String remark) {
                            this.remark = remark;
                        }

                        public int getActive() {
                            return active;
                        }

                        public void setActive(int active) {
                            this.active = active;
                        }

                        public int getChangyongyuType() {
                            return changyongyuType;
                        }

                        public void setChangyongyuType(int changyongyuType) {
                            this.changyongyuType = changyongyuType;
                        }

                        public int getSort() {
                            return sort;
                        }

                        public void setSort(int sort) {
                            this.sort = sort;
                        }

                        public String getOrderTypeId() {
                            return orderTypeId;
                        }

                        public void setOrderTypeId(String orderTypeId) {
                            this.orderTypeId = orderTypeId;
                        }

                        public String getContent() {
                            return content;
                        }

                        public void setContent(String content) {
                            this.content = content;
                        }
                    }
                }
            }
        }

        /**
         * Element of wupinList with six String fields and one double.
         */
        public static class WupinListBean {
            private String coding;
            /**
             * A double, so decimal values are held in binary floating point: 0.1 + 0.2 gives
             * 0.30000000000000004, so sums meant for display need rounding or BigDecimal. A
             * missing key leaves 0.0.
             */
            private double hdprice;
            private String goodstypeId;
            private String spelling;
            private String name;
            private String model;
            private String id;

            public String getCoding() {
                return coding;
            }

            public void setCoding(String coding) {
                this.coding = coding;
            }

            public double getHdprice() {
                return hdprice;
            }

            public void setHdprice(double hdprice) {
                this.hdprice = hdprice;
            }

            public String getGoodstypeId() {
                return goodstypeId;
            }

            public void setGoodstypeId(String goodstypeId) {
                this.goodstypeId = goodstypeId;
            }

            public String getSpelling() {
                return spelling;
            }

            public void setSpelling(String spelling) {
                this.spelling = spelling;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * Element of orderTslbList with the same three fields as OrderTypeListBean, yet a separate
         * type, so entries of one cannot be put into the other's list.
         */
        public static class OrderTslbListBean {
            private String name;
            private String id;
            /**
             * An int key compares numerically, so 9 comes before 10; nothing in this class sorts
             * the list, which keeps its JSON order.
             */
            private int sort;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }

        /**
         * Element of orderTypeList with name, id and an int sort; its shape matches
         * OrderTslbListBean field for field.
         */
        public static class OrderTypeListBean {
            private String name;
            private String id;
            private int sort;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }

        /**
         * Element of orderPropectList; differs from the two sibling list types only by the extra
         * pid String.
         */
        public static class OrderPropectListBean {
            private String name;
            /**
             * Held as text like id; nothing here links pid values to the id values of other
             * entries, so callers must cope with a pid that matches no id.
             */
            private String pid;
            private String id;
            private int sort;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }
    }
}
