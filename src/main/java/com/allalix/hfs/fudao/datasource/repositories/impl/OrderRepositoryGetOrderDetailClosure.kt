/*
 * Converts an order detail response into a pair: the detail object and an ordered list of typed
 * display rows, each an OrderMultipleEntity holding a type constant and a payload. Rows always
 * come in the same order: basic info, goods rows, one detail-info row chosen by the order source,
 * then an after-sale row chosen by the order status. A null payload yields a new OrderDetail() and
 * an empty row list. For CHANGE-source orders, the first goods item is changed in place.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderDetailDiscount
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderDetailGoodsInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderDiscountType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderSource
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderStatus
import com.allalix.hfs.fudao.datasource.repositories.entities.OrderBasicInfo
import com.allalix.hfs.fudao.datasource.repositories.entities.OrderChangeAfterSaleInfo
import com.allalix.hfs.fudao.datasource.repositories.entities.OrderDetailInfo
import com.allalix.hfs.fudao.datasource.repositories.entities.OrderMultipleEntity
import com.allalix.hfs.fudao.datasource.repositories.entities.OrderRefundAfterSaleInfo

/**
 * 订单详情Pair解析
 */
internal object OrderRepositoryGetOrderDetailClosure : (HfsResult<OrderDetail>) -> Pair<OrderDetail, List<OrderMultipleEntity>> {
    override fun invoke(hfsResult: HfsResult<OrderDetail>): Pair<OrderDetail, List<OrderMultipleEntity>> {
        val data = arrayListOf<OrderMultipleEntity>()

        // run makes the payload the receiver, so bare names such as no, name, payments and
        // discounts below read OrderDetail fields. Nothing is added when data is null.
        hfsResult.data?.run {
            //订单基本信息
            data.add(OrderMultipleEntity(OrderMultipleEntity.TYPE_BASIC_INFO, OrderBasicInfo(this.name, this.periods, this.status)))

            // A change-source order shows only its first goods item, marked as a replacement. It
            // gets a replacement detail row that carries the original order's name and number
            // instead of any discount figures.
            if (this.source == OrderSource.CHANGE) {
                //调课订单
                if (this.goodsInfos.isNotEmpty()) {
                    this.goodsInfos[0].run {
                        // This flag is set on the goods object held by the response itself, so the
                        // OrderDetail returned in the pair carries it too.
                        this.isReplacement = true
                        data.add(OrderMultipleEntity(OrderMultipleEntity.TYPE_GOODS_INFO_NORMAL, this))
                    }
                }
                with(
                    this.run {
                        OrderDetailInfo(
                            true,
                            this.no,
                            name,
                            createTime,
                            originAmount,
                            payments =
                            payments, originalName = originalName, originalNo = originalNo
                        )
                    }
                ) {
                    data.add(OrderMultipleEntity(OrderMultipleEntity.TYPE_REPLACE_DETAIL_INFO, this))
                }

            } else {
                // Goods are styled by their position in the list. With four items, index 0 is top,
                // 1 and 2 are centre, and 3 is bottom. Two items get top and bottom, one item gets
                // the normal type, and an empty list adds no goods row.
                if (this.goodsInfos.size >= 3) {//三个及以上商品
                    val last = this.goodsInfos.size - 1
                    this.goodsInfos.forEachIndexed { index: Int, orderDetailGoodsInfo: OrderDetailGoodsInfo ->
                        orderDetailGoodsInfo.run {
                            when (index) {
                                0 -> data.add(
                                    OrderMultipleEntity(OrderMultipleEntity.TYPE_GOODS_INFO_TOP, this)
                                )
                                last -> data.add(OrderMultipleEntity(OrderMultipleEntity.TYPE_GOODS_INFO_BOTTOM, this))
                                else -> data.add(OrderMultipleEntity(OrderMultipleEntity.TYPE_GOODS_INFO_CENTER, this))
                            }

                        }
                    }

                } else if (this.goodsInfos.size == 2) {//仅有两个商品
                    data.add(OrderMultipleEntity(OrderMultipleEntity.TYPE_GOODS_INFO_TOP, this.goodsInfos[0]))
                    data.add(OrderMultipleEntity(OrderMultipleEntity.TYPE_GOODS_INFO_BOTTOM, this.goodsInfos[1]))
                } else if (this.goodsInfos.size == 1) {
                    data.add(OrderMultipleEntity(OrderMultipleEntity.TYPE_GOODS_INFO_NORMAL, this.goodsInfos[0]))
                }


                // A transfer-source order sums every discount's amount, whatever its type, and
                // passes no description text.
                if (this.source == OrderSource.TRANSFER) {//订单来源
                    data.add(
                        with(
                            OrderDetailInfo(
                                false,
                                no,
                                name,
                                createTime,
                                originAmount,
                                discounts.fold(0) { acc: Int, orderDetailDiscount: OrderDetailDiscount -> acc + orderDetailDiscount.amount },
                                payments = payments
                            )
                        ) {
                            OrderMultipleEntity(OrderMultipleEntity.TYPE_TRANSFER_DETAIL_INFO, this)
                        }
                    )
                } else {

                    //1.累计总价优惠的金额
                    //2.解析课时奖励活动的课时和课时等级文案
                    val descMsg = StringBuilder()
                    // Only TOTAL_DISCOUNT amounts count toward the total. Each REWARD_FOR_GIFT
                    // adds text to descMsg and contributes 0, and other types add nothing. For
                    // example, a 300 total discount plus two gifts gives 300 and two gift texts.
                    val discountTotalAmount = discounts.fold(0) { acc, discount ->
                        acc + when (discount.type) {
                            OrderDiscountType.REWARD_FOR_GIFT -> {
                                // Separates successive gift texts with 、 so that the first text
                                // has no leading separator.
                                if (descMsg.isNotEmpty()) {
                                    descMsg.append("、")
                                }
                                // Each gift text is built from the discount's period count and its
                                // level text, placed between fixed words.
                                descMsg.append("赠送")
                                    .append(discount.period)
                                    .append(discount.level.levelText())
                                    .append("课时")
                                0
                            }
                            OrderDiscountType.TOTAL_DISCOUNT -> discount.amount
                            else -> 0
                        }
                    }
                    // The regular detail row takes the computed total and the joined gift text,
                    // which is empty when there were no gifts.
                    data.add(
                        with(
                            OrderDetailInfo(
                                false, no, name, createTime, originAmount, discountTotalAmount,
                                descMsg.toString(), payments
                            )
                        ) {
                            OrderMultipleEntity(OrderMultipleEntity.TYPE_DETAIL_INFO, this)
                        }
                    )
                }
            }

            // A REFUND status adds a refund after-sale row after the detail row. It holds the
            // applicant, the time, the returned period infos and the refund way.
            if (this.status == OrderStatus.REFUND) {
                this.run {
                    data.add(
                        with(
                            OrderRefundAfterSaleInfo(
                                no,
                                applyTime,
                                applier,
                                periods,
                                backPeriodInfos,
                                isWhole,
                                toWay
                            )
                        ) {
                            OrderMultipleEntity(OrderMultipleEntity.TYPE_REFUND_AFTER_SALE, this)
                        }
                    )
                }
            }

            // A CHANGE status adds a change after-sale row with the before and after level and
            // count plus the amount. Any other status adds no after-sale row.
            if (this.status == OrderStatus.CHANGE) {
                this.run {
                    data.add(
                        with(
                            OrderChangeAfterSaleInfo(
                                no, applyTime, applier, periods, type,
                                fromLevel, toLevel, fromCount, toCount, amount
                            )
                        ) {
                            OrderMultipleEntity(OrderMultipleEntity.TYPE_CHANGE_AFTER_SALE, this)
                        }
                    )
                }
            }
        }
        // Falls back to a new OrderDetail so the first element of the pair is never null.
        return (hfsResult.data ?: OrderDetail()) to data
    }

}
