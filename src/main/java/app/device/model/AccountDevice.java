/*
 * Device variant holding account details (name, id, email, phone and token) as plain strings on
 * top of the SmartDevice fields. It does not override setValue or getValue3, so those keep the
 * SmartDevice defaults: setValue ignores its argument and getValue3 returns null.
 */
package app.device.model;

public class AccountDevice extends SmartDevice {

    private String accountName;
    private String accountId;
    private String accountEmail;
    private String accountPhone;
    private String accountToken;

    public String getAccountName() {
        return accountName;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountEmail() {
        return accountEmail;
    }

    public String getAccountPhone() {
        return accountPhone;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountEmail(String accountEmail) {
        this.accountEmail = accountEmail;
    }

    public void setAccountPhone(String accountPhone) {
        this.accountPhone = accountPhone;
    }
}
