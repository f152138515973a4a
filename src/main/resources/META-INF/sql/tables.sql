create table IdentityProvider (
	clientId VARCHAR(75) not null primary key
);
